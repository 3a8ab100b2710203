package session

import io.reactivex.rxjava3.core.Completable

/** A missing session cookie completes silently, any other error is passed on. */
internal val cookieErrorMapper =
    { error: Throwable ->
        when (error) {
            is CookieInjector.MissingCookieException -> Completable.complete()
            else -> Completable.error(error)
        }
    }
