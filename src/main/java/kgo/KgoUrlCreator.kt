/*
 * Wraps strings as DefaultKgoUrl, giving null for blank strings or for intents without data.
 */
package kgo

import android.content.Intent
import url.DefaultKgoUrl

object KgoUrlCreator {
    fun create(url: String) = DefaultKgoUrl(url)

    fun fromUrl(url: String) = if (url.isBlank()) null else create(url)

    fun fromIntent(intent: Intent) = intent.dataString?.let(::fromUrl)
}
