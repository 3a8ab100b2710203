package onboarding2

import app.resources.FileLocator
import gl0.b_2
import pl0.g_2

/**
 * Deletes the secure cookie preferences file.
 *
 * Resolves the on-disk path via [fileProvider] and removes the file only when present,
 * using `cookie_secure_preference` as the target name.
 */
class SecureCookieFileCleaner(
    private val fileProvider: FileLocator,
) {
    fun deleteSecureCookieFileCompletable(): b_2 = g_2 {
        val file = fileProvider.getPreferencesFile("cookie_secure_preference")
        // A missing file is a no-op. The result of delete() is ignored, so failure does not error
        // the completable.
        if (file.exists()) {
            file.delete()
        }
    }
}
