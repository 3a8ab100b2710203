/*
 * Supplies and stores a single oneid cookie for OkHttp, limited to the host of the tag manager
 * config URL. Cookies persist as a Gson JSON list in ConsentPreferences. A response from that host
 * that carries a oneid cookie overwrites the stored list. A request to that host gets back only
 * the first stored oneid cookie, and only if its value is non-empty. Requests to any other host,
 * or made when the config URL is missing or cannot be parsed, receive no cookies.
 */
package ch.valneza.ringieradsdk.internal.utils.oneid

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.consent.prefs.ConsentPreferences
import app.ads.sdk.LorronoAdSdk
import java.lang.reflect.Type

internal class OneIDCookieJar(private val gson: Gson) : CookieJar {

    private fun loadCookiesFromPrefs(): List<Cookie> {
        val cookiesString: String? = ConsentPreferences.oneIdCookies
        val type: Type = object : TypeToken<List<Cookie>>() {}.type

        // Gson returns null for a null or empty stored string, so that case yields an empty list.
        return gson.fromJson<List<Cookie>>(cookiesString, type) ?: emptyList()
    }

    private fun saveCookiesToPrefs(cookies: List<Cookie>) {
        ConsentPreferences.setOneIdCookies(gson.toJson(cookies))
    }

    /**
     * A null or malformed URL becomes null instead of throwing, so the host checks that use it
     * simply fail to match.
     */
    private fun parseUrl(url: String?): HttpUrl? =
        runCatching { if (url != null) url.toHttpUrl() else null }.getOrElse { null }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val tagManagerUrl: HttpUrl? = parseUrl(url = LorronoAdSdk.getTagManagerConfigProvider().getConfigUrl())

        if (url.host != tagManagerUrl?.host) {
            return emptyList()
        }

        val oneIdCookie: Cookie = loadCookiesFromPrefs().firstOrNull {
            it.name.equals(other = "oneid", ignoreCase = true)
        } ?: return emptyList()

        if (oneIdCookie.value.isEmpty()) {
            return emptyList()
        }

        return listOf(oneIdCookie)
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val tagManagerUrl: HttpUrl? =
            parseUrl(url = LorronoAdSdk.getTagManagerConfigProvider().getConfigUrl())

        // Saving replaces the whole stored list with this response's cookies, only for the tag
        // manager host and only when the response carries a oneid cookie.
        if (url.host == tagManagerUrl?.host &&
            cookies.any { it.name.equals(other = "oneid", ignoreCase = true) }
        ) {
            saveCookiesToPrefs(cookies)
        }
    }
}
