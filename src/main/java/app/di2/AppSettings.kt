package app.di2

import app.config.Language
import okhttp3.HttpUrl

/**
 * sessions and sessionsFlow share the type HttpUrl.
 */
interface AppSettings {
    val sessions: HttpUrl
    val sessionsFlow: HttpUrl
    val language: Language
}
