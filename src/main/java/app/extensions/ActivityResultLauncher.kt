/*
 * Launches a result launcher and logs ActivityNotFoundException instead of crashing; the caller
 * gets no failure signal.
 */
package app.extensions

import android.content.ActivityNotFoundException
import androidx.core.app.ActivityOptionsCompat
import logging.Logger
import androidx.activity.result.ActivityResultLauncher

fun <T> ActivityResultLauncher<T>.launchSafely(input: T, options: ActivityOptionsCompat? = null) {
    try {
        launch(input, options)
    } catch (exception: ActivityNotFoundException) {
        Logger.logException(exception)
    }
}
