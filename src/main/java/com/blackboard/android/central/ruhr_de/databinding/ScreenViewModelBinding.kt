/*
 * A data binding class that carries a nullable ScreenViewModel, which starts as null.
 */
package com.blackboard.android.central.ruhr_de.databinding

import androidx.databinding.ViewDataBinding
import main.ScreenViewModel

class ScreenViewModelBinding : ViewDataBinding() {
    var viewModel: ScreenViewModel? = null
}
