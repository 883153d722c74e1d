/*
 * An Application subclass that adds no behaviour to Android's Application.
 */
package welbemex.kurogo.application

import android.app.Application

class KurogoApplication : Application()
