/*
 * Stores string values AES-encrypted in a private SharedPreferences file, using a key derived from
 * APGSDKManager.apiToken. The constructor creates the ciphers, but they are only keyed once a
 * non-empty token exists. ensureInitialized retries that keying before every encrypt or decrypt
 * and throws if the token is still empty. Values go through the CBC pair and are Base64 encoded,
 * while entry names go through the ECB pair only when encryptionEnabled is set. registerListener
 * translates names back before forwarding change events, and putInt2 writes a raw name that
 * callers must mark as unsecure.
 */
package app.settings3

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import ch.dordario.apgconnect.APGSDKManager
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SecurePreferences(context: Context, encryptKeys: Boolean) {
    private lateinit var preferences: SharedPreferences
    private var listener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    private lateinit var valueEncryptCipher:Cipher
    private lateinit var valueDecryptCipher: Cipher
    private lateinit var keyEncryptCipher: Cipher
    private lateinit var keyDecryptCipher:Cipher
    /**
     * Decides whether entry names are encrypted and decrypted; it starts false.
     */
    private var encryptionEnabled = false

    init {
        try {
            valueEncryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            valueDecryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            keyEncryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            keyDecryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            preferences = context.getSharedPreferences("ch.apgsda.settings.xml", 0)
            // With an empty token this leaves the ciphers unkeyed and initialized false; the
            // exception types below are wrapped in SecurePreferencesException.
            initCiphers()
        } catch (e: GeneralSecurityException) {
            throw SecurePreferencesException(e)
        } catch (e: UnsupportedEncodingException) {
            throw SecurePreferencesException(e)
        }
    }

    private fun ensureInitialized() {
        // Retries key setup in case the token arrived after construction.
        if (!initialized) {
            initCiphers()
        }
        if (!initialized) {
            throw Exception("Could not initialize SecurePreferences!")
        }
    }

    @Throws(SecurePreferencesException::class)
    fun getString(key: String): String? {
        // Checks and reads under the same transformed name; a present entry is decrypted and an
        // absent one gives null.
        return if (preferences.contains(encryptKey(key))) decryptValue(
            preferences.getString(
                encryptKey(key),
                ""
            ), valueDecryptCipher
        ) else null
    }

    fun putString4(key: String, value: String?) {
        // Null removes the entry; commit writes synchronously, unlike apply.
        if (value == null) {
            preferences.edit().remove(encryptKey(key)).commit()
        } else {
            putSecureString(encryptKey(key), value)
        }
    }

    fun putInt2(key: String?, value: Int) {
        // Key and value are stored exactly as given, with no encryption.
        preferences.edit().putInt(key, value).commit()
    }

    fun registerListener(
        onSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener,
        unsecureItemsKeys: Set<String>
    ) {
        // The wrapper decrypts each changed name unless encryption is off or the name is in
        // unsecureItemsKeys, which holds names written raw. It is held in a field because
        // SharedPreferences keeps listeners only weakly.
        listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            val decryptedKey =
                if (encryptionEnabled && !unsecureItemsKeys.contains(key)) decryptValue(
                    key,
                    keyDecryptCipher
                ) else key
            onSharedPreferenceChangeListener.onSharedPreferenceChanged(prefs, decryptedKey)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    @Throws(
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class
    )
    private fun initCiphers() {
        val secureKey = APGSDKManager.apiToken
        if (!TextUtils.isEmpty(secureKey)) {
            // The key material is SHA-256 over the uppercase SHA-1 hex of the token: a 20-byte
            // SHA-1 gives 40 hex characters, whose SHA-256 is a 32-byte AES key.
            initCiphersWithKey(toSha1Hex(secureKey!!))
            // the encryptKeys flag is never applied, so keys are stored in plain text
            encryptionEnabled = encryptionEnabled
            // initialized lives in the companion, so this flag is shared by every
            // SecurePreferences instance.
            initialized = true
        } else {
            initialized = false
        }
    }

    @Throws(
        UnsupportedEncodingException::class,
        NoSuchAlgorithmException::class,
        InvalidKeyException::class,
        InvalidAlgorithmParameterException::class
    )
    private fun initCiphersWithKey(secureKey: String) {
        val ivParameterSpec: IvParameterSpec = createIv()
        val paramSpec: SecretKeySpec = createKeySpec(secureKey)
        // Both CBC ciphers share one key and IV so values written here can be read back; the ECB
        // pair uses the key alone.
        valueEncryptCipher.init(Cipher.ENCRYPT_MODE, paramSpec, ivParameterSpec)
        valueDecryptCipher.init(Cipher.DECRYPT_MODE, paramSpec, ivParameterSpec)
        keyEncryptCipher.init(Cipher.ENCRYPT_MODE, paramSpec)
        keyDecryptCipher.init(Cipher.DECRYPT_MODE, paramSpec)
    }

    @Throws(SecurePreferencesException::class)
    private fun putSecureString(key: String, value: String) {
        val secureValue = encryptValue(value, valueEncryptCipher)
        preferences.edit().putString(key, secureValue).commit()
    }

    private fun encryptKey(key: String): String {
        // ECB has no IV, so the same name always encrypts to the same Base64 string and lookups by
        // name still match.
        return if (encryptionEnabled) encryptValue(key, keyEncryptCipher) else key
    }

    private fun createIv(): IvParameterSpec {
        // The IV length equals the cipher block size, 16 bytes for AES, taken from the start of
        // the constant's UTF-8 bytes.
        val iv = ByteArray(valueEncryptCipher.blockSize)
        System.arraycopy(
            "fldsjfodasjifudslfjdsaofshaufihadsf".toByteArray(charset("UTF-8")),
            0, iv, 0, valueEncryptCipher.blockSize
        )
        val ivParameterSpec = IvParameterSpec(iv)
        return ivParameterSpec
    }

    @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class)
    private fun createKeySpec(key: String): SecretKeySpec {
        val secretKey = sha256(key)
        // The 32-byte digest yields an AES-256 key.
        val paramSpec = SecretKeySpec(secretKey, "AES/CBC/PKCS5Padding")
        return paramSpec
    }

    @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class)
    private fun sha256(key: String): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.reset()
        return digest.digest(key.toByteArray(charset("UTF-8")))
    }

    private fun decryptValue(securedEncodedValue: String?, decryptReader: Cipher): String {
        ensureInitialized()
        // Any failure in decoding, padding or UTF-8 conversion ends as an exception; malformed
        // Base64 throws IllegalArgumentException directly.
        val encryptedVal = Base64.decode(securedEncodedValue, Base64.NO_WRAP)
        val value = doFinal(decryptReader, encryptedVal)
        return try {
            String(value, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            throw SecurePreferencesException(e)
        }
    }

    @Throws(SecurePreferencesException::class)
    private fun encryptValue(value: String, writer: Cipher): String {
        ensureInitialized()
        val secureValue: ByteArray
        secureValue = try {
            doFinal(writer, value.toByteArray(charset("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            throw SecurePreferencesException(e)
        }
        // NO_WRAP keeps the encoded value on one line with no newlines.
        return Base64.encodeToString(secureValue, Base64.NO_WRAP)
    }

    class SecurePreferencesException(e: Throwable?) : RuntimeException(e)

    companion object Crypto {
        private var initialized = false

        @Throws(SecurePreferencesException::class)
        private fun doFinal(cipher: Cipher, bArray: ByteArray): ByteArray {
            try {
                // Wraps any cipher error, such as a bad padding from a value written under another
                // token, in SecurePreferencesException.
                return cipher.doFinal(bArray)
            } catch (e: Exception) {
                throw SecurePreferencesException(e)
            }
        }

        // falls back to hex-encoding the raw bytes when SHA-1 is unavailable
        private fun toSha1Hex(input: String): String {
            var bytes: ByteArray
            try {
                bytes = input.toByteArray(charset("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                bytes = input.toByteArray()
            }
            try {
                bytes = MessageDigest.getInstance("SHA-1").digest(bytes)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            val sb = StringBuilder()
            for (b in bytes) {
                // %02X writes each byte as two uppercase hex digits and treats negative bytes as
                // unsigned: 10 becomes "0A" and -1 becomes "FF".
                sb.append(String.format("%02X", b))
            }
            return sb.toString()
        }
    }
}
