package app.analytics3

import app.ads.AdTracker
import logging.Logger

// Failures are only logged so that callers are never interrupted.
fun AdTracker.flush() = try {
    AdTracker.flushEvents()
} catch (ex: Exception) {
    Logger.d(ex)
}

/**
 * A failure to set the email is logged and swallowed, so identifying a user never throws to the
 * caller.
 */
fun AdTracker.identifyUser(userEmail: String) = try {
    AdTracker.setUserEmail(userEmail)
} catch (ex: Exception) {
    Logger.d(ex)
}
