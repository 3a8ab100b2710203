// Stands in for androidx.security.crypto.EncryptedSharedPreferences (security-crypto, not on Maven Central).
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences

object EncryptedSharedPreferences {
    enum class PrefKeyEncryptionScheme { AES256_SIV }
    enum class PrefValueEncryptionScheme { AES256_GCM }

    /**
     * Keeps the values in a private preferences file of its own, unencrypted: this host has no
     * Android keystore for the master key. The app's call names no file, so the file name is fixed.
     */
    @JvmStatic
    fun create(
        context: Context,
        masterKey: MasterKey,
        prefKeyEncryptionScheme: PrefKeyEncryptionScheme,
        prefValueEncryptionScheme: PrefValueEncryptionScheme,
    ): SharedPreferences = context.getSharedPreferences("encrypted_shared_preferences", Context.MODE_PRIVATE)
}
