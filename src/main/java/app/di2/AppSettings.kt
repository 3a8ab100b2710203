package app.di2

import app.config.Language
import bn0.v_2

/**
 * sessions and sessionsFlow share the type v_2.
 */
interface AppSettings {
    val sessions: v_2
    val sessionsFlow: v_2
    val language: Language
}
