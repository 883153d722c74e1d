// Stand-in: no registry here serves the data binding runtime.
package androidx.databinding

import android.app.Activity
import androidx.lifecycle.LifecycleOwner

abstract class ViewDataBinding {
    var lifecycleOwner: LifecycleOwner? = null
}

object DataBindingUtil {
    inline fun <reified T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        return T::class.java.getDeclaredConstructor().newInstance()
    }
}
