/*
 * Persists OkHttp cookies as Gson JSON strings in CookiePreferences, one entry per cookie, and
 * reads all of them back.
 */
package app.cookies

import okhttp3.Cookie
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import timber.log.Timber

class CookieRepository(
    private val cookiePreference: CookiePreferences,
    private val gson: Gson
) {
    /**
     * Skips non-string entries and drops ones that fail to parse, so one bad entry does not fail
     * the load.
     */
    fun loadCookies() = cookiePreference.all
        .values
        .filterIsInstance<String>()
        .mapNotNull { CookieJsonParser.parse(gson, it) }

    fun saveCookies(cookies: List<Cookie>) {
        cookies.forEach { saveCookie(it) }
    }

    fun saveCookie(cookie: Cookie) {
        cookiePreference.put(key = cookieKey(cookie), value = gson.toJson(cookie))
    }

    fun removeCookies(cookies: List<Cookie>) {
        cookies.forEach {
            cookiePreference.remove(cookieKey(it))
        }
    }

    private fun cookieKey(cookie: Cookie) = "https://${cookie.domain}${cookie.path}|${cookie.name}"

    companion object CookieJsonParser {
        private fun parse(gson: Gson, cookieJson: String): Cookie? = try {
            gson.fromJson(cookieJson, Cookie::class.java)
        } catch (e: JsonSyntaxException) {
            // The stored json holds the cookie value, so it is kept out of the log.
            Timber.e(e, "Unable to parse a json")
            null
        }
    }
}
