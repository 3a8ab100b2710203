package app.config4

import buildinfo.Configuration.Build
import buildinfo.Configuration.Cmp

/**
 * Consent platform settings: where its scripts come from, this app's domain there, and the
 * edition's language.
 */
class ConsentConfigFactory {
    fun create(appBuildSettings: Build): Cmp = Cmp(
        cdnLocation = "cdn.cookielaw.org",
        domainIdentifier = appBuildSettings.applicationId,
        languageCode = appBuildSettings.language.code,
    )
}
