// Stands in for androidx.security.crypto.MasterKey (security-crypto, not on Maven Central).
package androidx.security.crypto

import android.content.Context

/**
 * Keeps only the chosen scheme; unlike the library, build() makes and stores no key in the Android
 * keystore.
 */
class MasterKey private constructor(private val keyScheme: KeyScheme?) {
    enum class KeyScheme { AES256_GCM }

    class Builder(context: Context) {
        private var keyScheme: KeyScheme? = null

        fun setKeyScheme(keyScheme: KeyScheme): Builder = apply { this.keyScheme = keyScheme }

        fun build(): MasterKey = MasterKey(keyScheme)
    }
}
