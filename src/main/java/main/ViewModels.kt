/*
 * Declares the screen and snackbar view models. StatusSnackbar builds an indefinite Snackbar whose
 * text is the message LiveData, or empty text when that value is null.
 */
package main

import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar

class ScreenViewModel

class SnackbarViewModel {
    val showSnackbar = MutableLiveData<Boolean>()
    val message = MutableLiveData<String>()
}

object StatusSnackbar {
    fun make(parent: ViewGroup, viewModel: SnackbarViewModel) =
        Snackbar.make(parent, viewModel.message.value.orEmpty(), Snackbar.LENGTH_INDEFINITE)
}
