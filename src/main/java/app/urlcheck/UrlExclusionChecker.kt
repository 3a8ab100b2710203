/*
 * Flags URLs that are special links: those with a bli_external query parameter, a news.example
 * plus-subscription path, or an exact match with theme, plan, environment or link URLs from the
 * app components. isAllowedUrl is true when any one check matches.
 */
package app.urlcheck

import app.ui.nav.AppComponents
import okhttp3.HttpUrl
import app.net.target.Link

class UrlExclusionChecker(private val configuration: AppComponents) {

    fun isAllowedUrl(httpUrl: HttpUrl): Boolean =
        hasExternalParam(httpUrl) || isPlusAboUrl(httpUrl) || isSubscriptionUrl(httpUrl) || isInternalConfigUrl(
            httpUrl
        ) || isOtherConfigUrl(httpUrl)

    fun hasExternalParam(httpUrl: HttpUrl): Boolean = httpUrl.queryParameter("bli_external") != null

    fun isSubscriptionUrl(httpUrl: HttpUrl): Boolean =
        httpUrl == configuration.theme.end || httpUrl == (configuration.tracker.getPlan() as? Link.CardItem)?.httpUrl

    fun isInternalConfigUrl(httpUrl: HttpUrl) = httpUrl == configuration.environment.getText()

    fun isOtherConfigUrl(httpUrl: HttpUrl) = httpUrl == configuration.links.getIcon()

    fun isPlusAboUrl(httpUrl: HttpUrl) =
        httpUrl.topPrivateDomain() == "news.example" && httpUrl.encodedPath.contains("/newsplus/abos")

    companion object
}
