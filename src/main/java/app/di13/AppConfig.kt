package app.di13

import app.config.Language
import gl0.v_2

/**
 * Only login state goes through observeLoggedIn; other members are plain properties.
 */
interface AppConfig {
    val isDebug: Boolean
    val baseUrl: String
    val appName: String
    fun observeLoggedIn(): v_2<Boolean>
    val isDarkMode: Boolean
    val language: Language
}
