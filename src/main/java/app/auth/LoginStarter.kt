package app.auth

import android.app.Activity
import io.reactivex.rxjava3.core.Completable

/**
 * Starts a login flow from the given activity; the returned Completable reports when that flow
 * ends or fails.
 */
interface LoginStarter {
    fun start(activity: Activity, loginCase: String, source: String): Completable
}
