/*
 * Returns a new ContentComponent on every call.
 */
package di

import component.ContentComponent
import welbemex.kurogo.application.KurogoApplication

object ComponentFactory {
    fun create(application: KurogoApplication) = ContentComponent()
}
