package app.network3

import app.cookies.CookieRepository
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

internal class CookieJarImpl(private val cookieLocalDataSource: CookieRepository) : CookieJar {

    private fun Cookie.isExpired(): Boolean {
        return expiresAt < System.currentTimeMillis()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Expired cookies are collected and deleted from storage in one call after the scan.
        val expiredCookies = mutableListOf<Cookie>()
        val validCookies = mutableListOf<Cookie>()
        val cookies = cookieLocalDataSource.loadCookies().toMutableList()
        val iterator = cookies.iterator()

        while (iterator.hasNext()) {
            val cookie = iterator.next()
            // Expiry is checked before URL matching, so an expired cookie is purged even when it
            // does not match this URL.
            if (cookie.isExpired()) {
                expiredCookies += cookie
                iterator.remove()
            } else if (cookie.matches(url)) {
                validCookies += cookie
            }
        }

        // Runs on every load, even when the list is empty.
        cookieLocalDataSource.removeCookies(expiredCookies)
        return validCookies
    }

    /**
     * Synchronized with the loader so a save cannot interleave with the expire-and-remove pass.
     */
    @Synchronized
    override fun saveFromResponse(
        url: HttpUrl,
        cookies: List<Cookie>,
    ) {
        persistCookies(cookies)
    }

    /**
     * Remove any non persistent cookies and store the rest.
     *
     * @param cookies cookies to save from response
     */
    fun persistCookies(cookies: List<Cookie>) {
        val persistentCookies = mutableListOf<Cookie>()

        for (cookie in cookies) {
            // Cookies failing persistent are dropped and never reach storage, so they last only as long
            // as whatever holds them in memory.
            if (cookie.persistent) {
                persistentCookies += cookie
            }
        }

        cookieLocalDataSource.saveCookies(persistentCookies)
    }
}
