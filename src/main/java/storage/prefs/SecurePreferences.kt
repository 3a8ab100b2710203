/*
 * Keeps one secret string in an encrypted preferences file, with null meaning absent. create
 * builds EncryptedSharedPreferences with an AES256-GCM master key, SIV-encrypted key names and
 * GCM-encrypted values. If any Throwable escapes that, it logs the error and falls back to
 * InMemoryPreferences, so the value then lasts only as long as that instance.
 */
package storage.prefs

import android.content.Context
import android.content.SharedPreferences
import timber.log.Timber

class SecurePreferences(
    private var store: SharedPreferences,
) {
    companion object {
        /**
         * The preference key under which value is stored; the store encrypts the key name itself.
         */
        private const val SECRET_TOKEN = "ba9429d7-3ff5-469f-8202-cf83cd459f67"

        fun create(context: Context): SecurePreferences =
            SecurePreferences(
                try {
                    androidx.security.crypto.EncryptedSharedPreferences.create(
                        context,
                        "encrypted_shared_preferences",
                        androidx.security.crypto.MasterKey.Builder(context).apply { setKeyScheme(androidx.security.crypto.MasterKey.KeyScheme.AES256_GCM) }.build(),
                        androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                } catch (th: Throwable) {
                    Timber.e(th, "Unable to create EncryptedSharedPreferences, InMemorySharedPreferences will be used instead.")
                    InMemoryPreferences()
                }
            )
    }

    var value: String?
        get() = getString(SECRET_TOKEN)
        set(value) = putStringOrRemove(SECRET_TOKEN, value)

    private fun remove(key: String) {
        store.edit().remove(key).apply()
    }

    private fun getString(key: String, defaultValue: String? = null) =
        store.getString(key, defaultValue)

    private fun putString(key: String, value: String) {
        store.edit().putString(key, value).apply()
    }

    /**
     * Setting value to null removes the entry rather than storing null, so the getter returns null
     * either way.
     */
    private fun putStringOrRemove(key: String, value: String?) = when (value) {
        null -> remove(key)
        else -> putString(key, value)
    }
}
