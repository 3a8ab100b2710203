package app.config4

import android.content.Context
import buildinfo.Configuration.Authentication
import buildinfo.Configuration.Build
import buildinfo.Configuration.Url
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Sign-in settings: the login domain per environment, the edition's language, and the profile
 * page on the sign-in server. The state names the app that asks, by its package.
 */
class OneLogConfigFactory(
    private val context: Context,
) {
    fun create(appBuildSettings: Build, urlConfiguration: Url): Authentication = Authentication(
        auth0Audience = urlConfiguration.authBaseUrl,
        auth0ClientId = appBuildSettings.applicationId,
        auth0Domain = urlConfiguration.authBaseUrl.toHttpUrl().host,
        auth0Lang = appBuildSettings.language.code,
        auth0Scope = "openid profile email offline_access",
        auth0State = context.packageName,
        userProfileUrl = (urlConfiguration.authBaseUrl.toHttpUrl().newBuilder().addPathSegment("profile").build()),
    )
}
