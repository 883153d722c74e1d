/*
 * Hosts the content screen: it builds the content component, binds the screen view model, and
 * routes incoming intents to the navigator as KGO url data. It collects navigation destinations
 * for its whole lifecycle, handing each to ActiveUrlCollector. It also forwards activity and
 * permission results, and gives back presses to the component's back handler first.
 */
package welbemex.kurogo.content

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.blackboard.android.central.ruhr_de.R
import com.blackboard.android.central.ruhr_de.databinding.ScreenViewModelBinding
import com.google.android.material.snackbar.BaseTransientBottomBar

import component.ContentComponent

import di.ComponentFactory

import kgo.KgoUrlCreator

import kotlinx.coroutines.launch

import main.SnackbarViewModel
import main.StatusSnackbar

import welbemex.kurogo.application.KurogoApplication
import welbemex.kurogo.cookies.AppExitCookieCleanupService

import navigation.NavigationOptions

import permissions.PermissionResults

import results.ActivityResultEvent

class KurogoContentActivity : ComponentActivity() {

    /**
     * Also resolved lazily through the component, so the component is built on first use.
     */
    private val viewModel: SnackbarViewModel by lazy {
        getComponent().snackbarViewModel()
    }

    // Create the component that provides everything the activity needs
    private val contentComponent: ContentComponent by lazy {
        // Built once per activity instance; the cast fails with ClassCastException if the
        // application is not a KurogoApplication.
        ComponentFactory.create(application as KurogoApplication)
    }

    /**
     * Built on first show or dismiss, which happens only after the layout is set in onCreate, so
     * the content view exists by then.
     */
    private val snackbar: BaseTransientBottomBar<*> by lazy {
        val contentView = findViewById<View>(android.R.id.content)
        StatusSnackbar.make(contentView as ViewGroup, viewModel)
            .apply {
                // Anchoring above the bottom navigation keeps the snackbar from covering it.
                setAnchorView(R.id.bottom_navigation)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getComponent().contentController().initialize()
        val model = getComponent().screenViewModel()

        DataBindingUtil
            .setContentView<ScreenViewModelBinding>(this, R.layout.screen_view_model)
            .apply {
                // Inside this apply block, viewModel is the binding's property, not the activity's
                // snackbar view model.
                viewModel = model
                lifecycleOwner = this@KurogoContentActivity
            }

        // showing or hiding the snackbar
        viewModel.showSnackbar.observe(this) { visible ->
            if (visible) {
                snackbar.show()
            } else {
                snackbar.dismiss()
            }
        }

        // open the current url whenever the destination changes
        lifecycleScope.launch {
            // get the current filter
            val activeFilter = getComponent().activeFilter()

            // collect never completes on its own; it stops only when lifecycleScope is cancelled
            // as the activity is destroyed.
            getComponent().navigationState().destinations.collect(ActiveUrlCollector(activeFilter, this@KurogoContentActivity))
        }
        // initial handling of url
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is not called, so the activity's intent property still holds the launch intent
        // and only this call sees the new one.
        handleIntent(intent)
    }

    /**
     * Returns true only when KGO url data was found and a fragment was launched. Data comes from
     * the intent itself first, and otherwise from a "url" string extra.
     */
    fun handleIntent(intent: Intent?): Boolean {
        intent ?: return false

        val kgoUrlData =
            KgoUrlCreator.fromIntent(intent) ?: intent.extras?.getString("url")?.let { KgoUrlCreator.fromUrl(it) }

        return if (kgoUrlData != null) {
            val navigator = getComponent().navigator()
            // A null resolved url is passed on as an empty string.
            val url = kgoUrlData.resolvedUrl().orEmpty()
            val navigateData = NavigationOptions(
                url = url
            )
            navigator.launchFragment(
                kgoUrlData,
                navigateData
            )
            true
        } else {
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the shared activityResults stream rather than being handled here.
        getComponent()
            .activityResults()
            .post(ActivityResultEvent(requestCode, resultCode, data))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Grant results are dispatched by request code; the permission names are not passed on.
        PermissionResults.dispatch(requestCode, grantResults)
    }

    //start the cookie cleanup service on resume if it is not running yet
    override fun onResume() {
        super.onResume()
        // The isRunning check avoids restarting the cleanup service on every resume.
        if (!AppExitCookieCleanupService.isRunning) {
            val serviceIntent = Intent(this, AppExitCookieCleanupService::class.java)
            startService(serviceIntent)
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    fun getComponent(): ContentComponent {
        return contentComponent
    }

    override fun onBackPressed() {
        val backHandler = getComponent().backHandler()
        // The activity's default back behaviour runs only when the back handler returns false.
        if (!backHandler.handleBack()) {
            super.onBackPressed()
        }
    }
}
