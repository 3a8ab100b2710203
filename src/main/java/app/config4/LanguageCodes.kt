package app.config4

import app.config.Language

/**
 * Two-letter code of the edition's language, as the web and the SDKs name it.
 */
internal val Language.code: String
    get() = when (this) {
        Language.FRENCH -> "fr"
        Language.GERMAN -> "de"
    }
