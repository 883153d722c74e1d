/*
 * Publishes activity results on a flow that replays only the latest event to later collectors.
 */
package results

import android.content.Intent
import kotlinx.coroutines.flow.MutableSharedFlow

data class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)

class ActivityResults {
    val events = MutableSharedFlow<ActivityResultEvent>(replay = 1)

    fun post(event: ActivityResultEvent) {
        events.tryEmit(event)
    }
}
