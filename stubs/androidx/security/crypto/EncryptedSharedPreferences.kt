// Stands in for androidx.security.crypto.EncryptedSharedPreferences (security-crypto, not on Maven Central).
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences
import java.security.KeyStoreException

object EncryptedSharedPreferences {
    enum class PrefKeyEncryptionScheme { AES256_SIV }
    enum class PrefValueEncryptionScheme { AES256_GCM }

    /** This host has no Android keystore to hold the master key, so creating the store fails. */
    @JvmStatic
    fun create(
        context: Context,
        masterKey: MasterKey,
        prefKeyEncryptionScheme: PrefKeyEncryptionScheme,
        prefValueEncryptionScheme: PrefValueEncryptionScheme,
    ): SharedPreferences = throw KeyStoreException("AndroidKeyStore not available")
}
