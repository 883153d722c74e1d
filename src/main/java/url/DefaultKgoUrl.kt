/*
 * Resolves a URL against the current API host's base, yielding null unless absolute.
 */
package url

import api.ApiHost
import java.net.URI

class DefaultKgoUrl(private val url: String) {
    /**
     * Without a current host, the raw URL itself must be absolute.
     */
    fun resolvedUrl() =
        (ApiHost.current?.baseUrl?.let { URI(it).resolve(url) } ?: URI(url)).takeIf { it.isAbsolute }?.toString()
}
