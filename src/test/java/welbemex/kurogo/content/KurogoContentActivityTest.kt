/*
 * Robolectric tests that launch KurogoContentActivity and check how it handles link intents, back
 * presses, snackbar state, and permission and activity results. They also check that launching
 * starts the cookie cleanup service, which keeps only persistent cookies.
 */
package welbemex.kurogo.content

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import com.google.android.material.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import permissions.PermissionResults
import welbemex.kurogo.cookies.AppExitCookieCleanupService

const val HOST = "https://uni.example/"

@RunWith(RobolectricTestRunner::class)
class KurogoContentActivityTest {
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse(HOST + path))
    private fun launch(intent: Intent = Intent()) = Robolectric.buildActivity(KurogoContentActivity::class.java, intent).setup()
    /**
     * nextStartedActivity removes the intent it returns, so each call sees only newer activity
     * starts. It gives null when there are none.
     */
    private fun opened(activity: KurogoContentActivity) = shadowOf(activity).nextStartedActivity?.dataString

    @Test
    fun opensLinks() {
        val activity = launch(link("a?id=1")).get()
        assertEquals(HOST + "a?id=1", opened(activity))
        activity.handleIntent(Intent().putExtra("url", "/b"))
        assertEquals(HOST + "b", opened(activity))
        // A blank url extra resolves to nothing, so handleIntent reports false.
        assertFalse(activity.handleIntent(Intent().putExtra("url", " ")))
        System.setProperty("kurogo.baseUrl", "https://o.example/")
        activity.handleIntent(link("c"))
        assertEquals("https://o.example/c", opened(activity))
        // System properties are JVM-wide, so clearing this one keeps the override out of later
        // steps and tests.
        System.clearProperty("kurogo.baseUrl")
        // Once any filter is active, a link opens no activity.
        activity.getComponent().activeFilter().active += "search"
        activity.handleIntent(link("d"))
        assertNull(opened(activity))
    }

    @Test
    fun backReopensPreviousLink() {
        val activity = launch(link("a")).get()
        activity.handleIntent(link("b"))
        // Drops the intents started so far, so that opened() then reflects only the back press.
        shadowOf(activity).clearNextStartedActivities()
        activity.onBackPressed()
        assertEquals(HOST + "a", opened(activity))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showsSnackbar() {
        val activity = launch().get()
        activity.getComponent().snackbarViewModel().showSnackbar.value = true
        // Runs pending main-looper work so the change reaches the activity and the snackbar text
        // view appears.
        idleMainLooper()
        assertNotNull(activity.findViewById(R.id.snackbar_text))
    }

    @Test
    fun deliversResults() {
        val activity = launch().get()
        var grants: IntArray? = null
        // Dispatch removes this listener, keyed by request code 7, after one call.
        PermissionResults.listeners[7] = { grants = it }
        activity.onRequestPermissionsResult(7, arrayOf(), intArrayOf(0))
        assertArrayEquals(intArrayOf(0), grants)
        activity.startActivityForResult(Intent(), 5)
        // receiveResult delivers result code 0 for the intent started with request code 5. The
        // replay keeps only this event.
        shadowOf(activity).receiveResult(Intent(), 0, null)
        assertEquals(5, activity.getComponent().activityResults().events.replayCache.single().requestCode)
    }

    @Test
    fun removesSessionCookies() {
        val started = shadowOf(launch().get()).nextStartedService.component
        assertEquals(AppExitCookieCleanupService::class.java.name, started?.className)
        val cookies = CookieManager.getInstance()
        cookies.setCookie(HOST, "s=1")
        // The Expires attribute makes p persistent, while s, which has none, is a session cookie.
        cookies.setCookie(HOST, "p=2; Expires=Wed, 01 Jan 2031 00:00:00 GMT")
        Robolectric.buildService(AppExitCookieCleanupService::class.java).create().get().onTaskRemoved(null)
        assertEquals("p=2", cookies.getCookie(HOST))
    }
}
