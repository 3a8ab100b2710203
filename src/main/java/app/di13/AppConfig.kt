/*
 * Declares the app-wide settings, with the logged-in state delivered asynchronously as a Single.
 */
package app.di13

import app.config.Language
import io.reactivex.rxjava3.core.Single

interface AppConfig {
    val isDebug: Boolean
    val baseUrl: String
    val appName: String
    fun observeLoggedIn(): Single<Boolean>
    val isDarkMode: Boolean
    val language: Language
}
