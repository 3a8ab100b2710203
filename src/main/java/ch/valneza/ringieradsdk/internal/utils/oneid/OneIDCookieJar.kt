package ch.valneza.ringieradsdk.internal.utils.oneid

import bn0.m_2
import bn0.n_2
import bn0.v_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.consent.prefs.ConsentPreferences
import app.ads.sdk.LorronoAdSdk
import java.lang.reflect.Type

/**
 * Cookie jar that keeps only the "oneid" cookie, persisted as JSON in consent preferences.
 */
internal class OneIDCookieJar(private val gson: Gson) : n_2 {

    private fun loadCookiesFromPrefs(): List<m_2> {
        val cookiesString: String? = ConsentPreferences.oneIdCookies
        val type: Type = object : TypeToken<List<m_2>>() {}.type

        // Null or empty stored JSON yields an empty list instead of null.
        return gson.fromJson<List<m_2>>(cookiesString, type) ?: emptyList()
    }

    private fun saveCookiesToPrefs(cookies: List<m_2>) {
        ConsentPreferences.oneIdCookies = gson.toJson(cookies)
    }

    /**
     * A missing or malformed tag manager URL gives null, so host comparisons fail instead of
     * throwing.
     */
    private fun parseUrl(url: String?): v_2? =
        runCatching { if (url != null) v_2.k.d(url) else null }.getOrElse { null }

    override fun a(url: v_2): List<m_2> {
        val tagManagerUrl: v_2? = parseUrl(url = LorronoAdSdk.tagManagerConfigProvider.getUrl())

        // Cookies are sent only to the tag manager host; with no parsable tag manager URL nothing
        // is sent.
        if (url.i() != tagManagerUrl?.i()) {
            return emptyList()
        }

        val oneIdCookie: m_2 = loadCookiesFromPrefs().firstOrNull {
            it.j().equals(other = "oneid", ignoreCase = true)
        } ?: return emptyList()

        // An empty cookie value is treated as no cookie.
        if (oneIdCookie.o().isEmpty()) {
            return emptyList()
        }

        return listOf(oneIdCookie)
    }

    override fun b(url: v_2, cookies: List<m_2>) {
        val tagManagerUrl: v_2? =
            parseUrl(url = LorronoAdSdk.tagManagerConfigProvider.getUrl())

        // Saving replaces the whole stored list with this response's cookies, and only for the tag
        // manager host.
        if (url.i() == tagManagerUrl?.i()) {
            saveCookiesToPrefs(cookies)
        }
    }
}
