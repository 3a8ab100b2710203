package share

import android.content.Intent

/**
 * Builds the plain-text send intent: without a package it is the query for the apps that can
 * share, with one it hands the message to the chosen app.
 */
class ShareIntentProvider {

    fun createShareIntent(): Intent =
        Intent(Intent.ACTION_SEND).setType("text/plain")

    fun createShareIntent(applicationPackageName: String, message: String): Intent =
        createShareIntent()
            .setPackage(applicationPackageName)
            .putExtra(Intent.EXTRA_TEXT, message)
}
