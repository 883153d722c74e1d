/*
 * Reads the optional base URL override from a JVM system property, giving null when it is unset.
 */
package config

object AppConfig {
    fun overrideBaseUrl(): String? = System.getProperty("kurogo.baseUrl")
}
