/*
 * Each constructed host replaces the shared current one and holds its base URL.
 */
package api

class ApiHost(val baseUrl: String?) {
    init {
        current = this
    }

    companion object {
        var current: ApiHost? = null
    }
}
