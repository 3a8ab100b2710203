/*
 * Activity helpers that hide the soft keyboard and start activities, logging the failure instead
 * of crashing when no app handles the intent.
 */
package app.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import logging.Logger

fun Activity.hideKeyboard() {
    // With no focused view there is no window token to hide from, so nothing happens.
    currentFocus?.let { view ->
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun Activity.startActivitySafely(intent: Intent, options: Bundle? = null) {
    try {
        startActivity(intent, options)
    } catch (exception: ActivityNotFoundException) {
        Logger.logException(exception)
    }
}
