/*
 * A started service that flags whether it is running. When the app's task is removed, it deletes
 * all session cookies and stops itself, while persistent cookies that have an expiry survive.
 */
package welbemex.kurogo.cookies

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.webkit.CookieManager

class AppExitCookieCleanupService : Service() {
    override fun onCreate() {
        super.onCreate()
        isRunning = true
    }

    override fun onDestroy() {
        isRunning = false
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        CookieManager.getInstance().removeSessionCookies(null)
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        var isRunning = false
    }
}
