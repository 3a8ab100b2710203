package config

/**
 * The build's own fields (what a build script generates as BuildConfig): the edition this build
 * is, its version and its switches. The configuration factories in app.config4 read them.
 */
object BuildConfig {
    const val APPLICATION_ID = "ch.blick.news.fr"
    const val DEBUG = false
    const val ENVIRONMENT = "PRODUCTION"
    const val LANGUAGE = "FRENCH"
    const val VERSION_CODE = 74
    const val VERSION_NAME = "1.0.0"
    const val IS_LOGGING_ENABLED = DEBUG
}
