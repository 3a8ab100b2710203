package onboarding2

import app.resources.FileLocator
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction

/**
 * Deletes the secure cookie preferences file.
 *
 * Resolves the on-disk path via [fileProvider] and removes the file only when present,
 * using `cookie_secure_preference` as the target name.
 */
class SecureCookieFileCleaner(
    private val fileProvider: FileLocator,
) {
    fun deleteSecureCookieFileCompletable(): Completable = CompletableFromAction {
        val file = fileProvider.getPreferencesFile("cookie_secure_preference")
        // A missing file is a no-op. The result of delete() is ignored, so failure does not error
        // the completable.
        if (file.exists()) {
            file.delete()
        }
    }
}
