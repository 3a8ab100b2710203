package app.urlcheck

import app.ui.nav.AppComponents
import bn0.v_2
import app.net.target.Link

class UrlExclusionChecker(private val configuration: AppComponents) {

    /**
     * True if any one exclusion rule matches; the checks run in order and stop at the first hit.
     */
    fun isAllowedUrl(httpUrl: v_2): Boolean =
        hasExternalParam(httpUrl) || isPlusAboUrl(httpUrl) || isSubscriptionUrl(httpUrl) || isInternalConfigUrl(
            httpUrl
        ) || isOtherConfigUrl(httpUrl)

    /**
     * The parameter only has to be present; an empty value still counts.
     */
    fun hasExternalParam(httpUrl: v_2): Boolean = httpUrl.p("bli_external") != null

    fun isSubscriptionUrl(httpUrl: v_2): Boolean =
        httpUrl == configuration.theme.url || httpUrl == (configuration.tracker.link as? Link.CardItem)?.httpUrl

    fun isInternalConfigUrl(httpUrl: v_2) = httpUrl == configuration.environment.url

    fun isOtherConfigUrl(httpUrl: v_2) = httpUrl == configuration.links.url

    /**
     * Host must match exactly, so the www host does not count here.
     */
    fun isPlusAboUrl(httpUrl: v_2) =
        httpUrl.u() == "news.example" && httpUrl.d().contains("/newsplus/abos")

    companion object
}
