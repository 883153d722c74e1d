/*
 * Opens the repository's current url each time the navigation flow it collects emits a
 * destination, unless the active filter reports active. Each url is a one-time snapshot, so url
 * changes between destinations open nothing.
 */
package welbemex.kurogo.content

import api.ApiHost
import config.AppConfig
import destination.Destination
import kgo.KgoUrlCreator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import main.ActiveFilter
import opener.UrlOpener

internal class ActiveUrlCollector(
    private val activeFilter: ActiveFilter,
    private val activity: KurogoContentActivity
) : FlowCollector<Destination> {

    override suspend fun emit(value: Destination) {
        // With the filter active for a null argument, the destination is dropped and nothing is
        // opened.
        if (activeFilter.isActive(null)) {
            return
        }

        // on every new destination, open the current url
        val (baseUrl, url) =
            activity.getComponent().urlRepository().currentUrl.first()
        if (AppConfig.overrideBaseUrl() != null) {
            ApiHost(AppConfig.overrideBaseUrl())
        } else {
            ApiHost(baseUrl)
        }

        // The url is the value first() returned when this destination arrived, not any later one.
        KgoUrlCreator.create(url)
            .let {
                UrlOpener.open(
                    activity,
                    it
                )
            }
    }

}
