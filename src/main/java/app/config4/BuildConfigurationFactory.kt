package app.config4

import app.config.Environment
import app.config.Language
import buildinfo.Configuration.Build
import config.BuildConfig

/**
 * The build section every other section is derived from: read from the build's own fields.
 */
class BuildConfigurationFactory {
    fun create(): Build = Build(
        applicationId = BuildConfig.APPLICATION_ID,
        environment = Environment.valueOf(BuildConfig.ENVIRONMENT),
        isDebug = BuildConfig.DEBUG,
        language = Language.valueOf(BuildConfig.LANGUAGE),
        versionCode = BuildConfig.VERSION_CODE,
        versionName = BuildConfig.VERSION_NAME,
    )
}
