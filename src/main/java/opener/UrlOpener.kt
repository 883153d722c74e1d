/*
 * Starts a VIEW activity for the URL when it resolves to an absolute address. Otherwise nothing is
 * started.
 */
package opener

import android.content.Context
import android.content.Intent
import android.net.Uri
import url.DefaultKgoUrl

object UrlOpener {
    fun open(context: Context, url: DefaultKgoUrl) {
        url.resolvedUrl()?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }
}
