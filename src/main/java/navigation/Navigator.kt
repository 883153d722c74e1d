/*
 * Keeps a back stack of destinations and publishes its top entry on a flow that replays the latest
 * entry to new collectors.
 */
package navigation

import destination.Destination
import java.net.URI
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import url.DefaultKgoUrl

data class NavigationOptions(val url: String)

class Navigator {
    private val backStack = ArrayDeque<Destination>()
    val destinations = MutableSharedFlow<Destination>(replay = 1)

    val currentUrl = destinations.map {
        val uri = URI(it.options.url)
        val base = uri.resolve("/")
        base.toString() to base.relativize(uri).toString()
    }

    fun launchFragment(url: DefaultKgoUrl, options: NavigationOptions) {
        backStack += Destination(url, options)
        destinations.tryEmit(backStack.last())
    }

    fun handleBack(): Boolean {
        // The last entry is never popped. Returning false lets the caller handle back itself.
        if (backStack.size < 2) return false
        backStack.removeLast()
        destinations.tryEmit(backStack.last())
        return true
    }
}
