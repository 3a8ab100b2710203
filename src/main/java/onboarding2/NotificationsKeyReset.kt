/*
 * Wraps the removal of one fixed preference key in a Completable, so it can be chained with the
 * other resets.
 */
package onboarding2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import storage.prefs.AppPreferences

/**
 * Removes the legacy notifications key `4f33693b-3f38-4452-94ad-1af6ceab03ad` from preferences.
 */
class NotificationsKeyReset(private val preference: AppPreferences) {
    /**
     * Nothing is removed until subscription, and a thrown exception becomes an error signal.
     */
    fun clearNotificationsKeyCompletable(): Completable = CompletableFromCallable {
        preference.removeAndCommit("4f33693b-3f38-4452-94ad-1af6ceab03ad")
    }
}
