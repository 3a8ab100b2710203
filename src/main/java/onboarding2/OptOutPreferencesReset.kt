/*
 * Deletes three fixed SharedPreferences keys inside a deferred Completable, using one editor per
 * key.
 */
package onboarding2

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction

/**
 * Removes legacy opt-out related `SharedPreferences` keys.
 */
class OptOutPreferencesReset(
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Runs only on subscription, and removing a key that is absent has no effect.
     */
    fun clearLegacyKeysCompletable(): Completable = CompletableFromAction {
        listOf(
            "a8157a9a-5e9a-4c4a-83a1-450bf6eda259",
            "cff86bd0-c577-46b9-ae86-fae461b92cc1",
            "f9e363c3-522a-48e9-a13e-09cbd8cdd1ba",
        ).forEach { key ->
            removeKey(key)
        }
    }

    private fun removeKey(key: String) {
        // apply() updates memory at once but persists asynchronously, so completion does not mean
        // the disk write has finished.
        sharedPreferences.edit().remove(key).apply()
    }
}
