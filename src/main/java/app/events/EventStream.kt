package app.events

import android.webkit.WebView
import article.meta.ArticleMetadata
import storage.prefs.AppPreferences

/**
 * Debug setup at app start. A debug build (the settings' isSponsored flag carries the build's
 * debug flag) lets its WebViews be inspected; any other build drops the Piano environment the
 * debug screen may have stored in the preferences, so a release build always talks to the Piano
 * environment of its own build environment.
 */
class EventStream(
    private val buildSettings: ArticleMetadata,
    private val appPreferences: AppPreferences,
) {

    fun initialize() {
        if (buildSettings.isSponsored) {
            WebView.setWebContentsDebuggingEnabled(true)
        } else {
            appPreferences.removePianoEnvironment()
        }
    }
}
