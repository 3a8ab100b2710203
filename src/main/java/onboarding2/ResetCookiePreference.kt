/*
 * Exposes clearing the cookie preference as a Completable so it can be chained with the other
 * resets.
 */
package onboarding2

import app.cookies.CookiePreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction

/**
 * Clears the stored cookie preference.
 *
 * Delegates to [CookiePreferences.clear].
 */
class ResetCookiePreference(
    private val cookiePreference: CookiePreferences,
) {
    /**
     * The clear runs only on subscription and is repeated on every subscription.
     */
    fun clearCookiePreferenceCompletable(): Completable = CompletableFromAction {
        cookiePreference.clear()
    }
}
