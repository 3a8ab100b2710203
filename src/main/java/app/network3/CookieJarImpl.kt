package app.network3

import app.cookies.CookieRepository
import bn0.m_2
import bn0.n_2
import bn0.v_2

internal class CookieJarImpl(private val cookieLocalDataSource: CookieRepository) : n_2 {

    private fun m_2.isExpired(): Boolean {
        return f() < System.currentTimeMillis()
    }

    @Synchronized
    override fun a(url: v_2): List<m_2> {
        // Expired cookies are collected and deleted from storage in one call after the scan.
        val expiredCookies = mutableListOf<m_2>()
        val validCookies = mutableListOf<m_2>()
        val cookies = cookieLocalDataSource.loadCookies().toMutableList()
        val iterator = cookies.iterator()

        while (iterator.hasNext()) {
            val cookie = iterator.next()
            // Expiry is checked before URL matching, so an expired cookie is purged even when it
            // does not match this URL.
            if (cookie.isExpired()) {
                expiredCookies += cookie
                iterator.remove()
            } else if (cookie.i(url)) {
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
    override fun b(
        url: v_2,
        cookies: List<m_2>,
    ) {
        persistCookies(cookies)
    }

    /**
     * Remove any non persistent cookies and store the rest.
     *
     * @param cookies cookies to save from response
     */
    fun persistCookies(cookies: List<m_2>) {
        val persistentCookies = mutableListOf<m_2>()

        for (cookie in cookies) {
            // Cookies failing l() are dropped and never reach storage, so they last only as long
            // as whatever holds them in memory.
            if (cookie.l()) {
                persistentCookies += cookie
            }
        }

        cookieLocalDataSource.saveCookies(persistentCookies)
    }
}
