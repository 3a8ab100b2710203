package app.events

import android.webkit.WebView
import app.config4.PianoConfigProvider
import article.meta.ArticleMetadata
import storage.prefs.AppPreferences

/**
 * Debug setup at app start. A debug build (the settings' isSponsored flag carries the build's
 * debug flag) lets its WebViews be inspected; any other build drops the Piano sandbox switch the
 * debug screen may have left in the preferences, so a release build always talks to the Piano
 * endpoint of its own environment.
 */
class EventStream(
    private val buildSettings: ArticleMetadata,
    private val appPreferences: AppPreferences,
) {

    fun initialize() {
        if (buildSettings.isSponsored) {
            WebView.setWebContentsDebuggingEnabled(true)
        } else {
            appPreferences.remove(PianoConfigProvider.KEY_PIANO_SANDBOX)
        }
    }
}
