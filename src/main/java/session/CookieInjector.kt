package session

import android.webkit.CookieManager
import buildinfo.Configuration
import app.cookies.CookieRepository
import okhttp3.Cookie
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/**
 * Injects the user session cookie into the WebView's [android.webkit.CookieManager].
 *
 * The stored cookie is retrieved via [CookieRepository] and written into the [CookieManager].
 */
class CookieInjector(
    private val configuration: Configuration,
    private val cookieLocalDataSource: CookieRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
) {

    class MissingCookieException : Exception("Portal user session cookie not found")
    class CookieSetException :
        Exception("Unable to set the Portal user session cookie to the Cookie Manager")

    /**
     * Reads the session cookie from persistent storage and injects it into the WebView's [CookieManager].
     *
     * @return completes when the cookie has been set or when no session cookie is stored,
     * errors with [CookieSetException] when setting the cookie failed
     */
    operator fun invoke(): Completable {
        /**
         * A missing cookie is turned into completion by cookieErrorMapper, so callers only see
         * CookieSetException, a timeout or a repository error.
         */
        return findSessionCookie()
            .flatMapCompletable { setSessionCookie(it, getCookieManager()) }
            .onErrorResumeNext(cookieErrorMapper)
    }

    /**
     * Queries the [CookieRepository] for the session cookie that matches the configured
     * networking value. Errors with [MissingCookieException] when no cookie matches.
     *
     * This method subscribes on the [ioScheduler].
     *
     * @return Single containing the matching cookie.
     */
    fun findSessionCookie(): Single<Cookie> =
        Single.create<Cookie> { emitter ->
            val loadedCookies = cookieLocalDataSource.loadCookies()
            // Only the first cookie whose name matches is used; duplicates after it are ignored.
            val sessionCookie = loadedCookies.find { it.name == configuration.networking.userSessionCookieName }

            // Creating MissingCookieException here only signals "no session"; the mapper turns it
            // into a silent completion further down.
            if (sessionCookie == null) {
                emitter.onError(MissingCookieException())
            } else {
                emitter.onSuccess(sessionCookie)
            }
        }.subscribeOn(ioScheduler)

    /**
     * Fetched inside flatMapCompletable, so the manager is only obtained once a cookie was found.
     */
    private fun getCookieManager(): CookieManager = CookieManager.getInstance()

    /**
     * Sets the cookie into the [CookieManager] on the [uiScheduler], times out after one second
     * and delivers the result on the [ioScheduler].
     */
    fun setSessionCookie(cookie: Cookie, cookieManager: CookieManager): Completable {
        // The CookieManager call is subscribed on uiScheduler, and the one-second timeout also
        // runs there; if the callback never fires, the Completable fails with a TimeoutException
        // instead of hanging.
        return Completable.create { emitter -> setCookieInternal(cookie, cookieManager, emitter) }
            .subscribeOn(uiScheduler)
            .timeout(1L, TimeUnit.SECONDS, uiScheduler)
            .observeOn(ioScheduler)
    }

    /**
     * Actual value setting of the cookie, which is applied to the domain in [buildCookieUrl].
     * The resulting [CompletableEmitter] indicates if the operation was successful!
     *
     */
    private fun setCookieInternal(
        sessionCookie: Cookie,
        cookieManager: CookieManager,
        emitter: CompletableEmitter,
    ) {
        val url = buildCookieUrl(sessionCookie)
        val value = sessionCookie.toString()
        // The result arrives asynchronously through the callback; the emitter is completed or
        // failed only there.
        cookieManager.setCookie(url, value) { result -> onCookieSet(url, emitter, result) }
    }

    fun buildCookieUrl(cookie: Cookie): String = "https://" + cookie.domain

    private fun onCookieSet(
        url: String, emitter: CompletableEmitter,
        result: Boolean,
    ) {
        // A false result becomes CookieSetException, which the mapper passes through to the
        // caller.
        if (result) {
            timber.log.Timber.d("Cookie Injection SUCCESS! url=$url")
            emitter.onComplete()
        } else {
            timber.log.Timber.w("Cookie Injection FAILED! url=$url")
            emitter.onError(CookieSetException())
        }
    }

    companion object
}
