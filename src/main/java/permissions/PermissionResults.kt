/*
 * Routes permission results to listeners by request code. Each listener runs once and is then
 * removed.
 */
package permissions

object PermissionResults {
    val listeners = mutableMapOf<Int, (IntArray) -> Unit>()

    fun dispatch(requestCode: Int, grantResults: IntArray) {
        listeners.remove(requestCode)?.invoke(grantResults)
    }
}
