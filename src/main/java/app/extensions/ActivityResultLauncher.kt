package app.extensions

import android.content.ActivityNotFoundException
import androidx.core.app.ActivityOptionsCompat
import app.logging.Logger
import app.widget2.b_2

/**
 * Same as startActivitySafely: an unresolvable launch is logged and dropped instead of thrown.
 */
fun <T> b_2<T>.launchSafely(input: T, options: ActivityOptionsCompat? = null) {
    try {
        b(input, options)
    } catch (exception: ActivityNotFoundException) {
        Logger.logException(exception)
    }
}
