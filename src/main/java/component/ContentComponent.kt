/*
 * Holds one instance each of the view models, the navigator and the activity-result holder, and
 * returns the same object on every call so that callers share state.
 */
package component

import api.ApiHost
import config.AppConfig
import main.ActiveFilter
import main.ScreenViewModel
import main.SnackbarViewModel
import navigation.Navigator
import results.ActivityResults

class ContentComponent {
    private val snackbarViewModel = SnackbarViewModel()
    private val screenViewModel = ScreenViewModel()
    private val activeFilter = ActiveFilter()
    private val navigator = Navigator()
    private val activityResults = ActivityResults()

    fun snackbarViewModel() = snackbarViewModel
    fun contentController() = ContentController
    fun screenViewModel() = screenViewModel
    fun activeFilter() = activeFilter
    /**
     * The navigation state, navigator, URL repository and back handler accessors all return this
     * single Navigator.
     */
    fun navigationState() = navigator
    fun navigator() = navigator
    fun urlRepository() = navigator
    fun backHandler() = navigator
    fun activityResults() = activityResults
}

object ContentController {
    fun initialize() {
        // Without an override, no ApiHost is built and the current host stays as it was.
        AppConfig.overrideBaseUrl()?.let { ApiHost(it) }
    }
}
