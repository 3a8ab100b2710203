/*
 * Persists auth and refresh tokens as strings in SharedPreferences under two fixed keys; setters
 * remove the key on null and write otherwise, and every edit is applied asynchronously to disk.
 */
package app.prefs2

import android.content.SharedPreferences

class SharedPreferencesTokenStore(private val sharedPreferences: SharedPreferences) : TokenStore {

    /**
     * Must share its key with getAuthToken, or a stored token is never read back.
     */
    override fun setAuthToken(value: String?) = writeOrRemove("2cebac57-ccbf-492c-8306-5561869b2b5b", value)
    override fun getRefreshToken(): String? = read("01cb760a-62bc-4886-bb6e-5d3dff860508")
    override fun getAuthToken(): String? = read("2cebac57-ccbf-492c-8306-5561869b2b5b")
    override fun setRefreshToken(value: String?) = writeOrRemove("01cb760a-62bc-4886-bb6e-5d3dff860508", value)

    fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    fun read(key: String, defaultValue: String? = null): String? {
        return sharedPreferences.getString(key, defaultValue)
    }

    private fun write(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    // 值为 null 时删除该键，否则写入
    private fun writeOrRemove(key: String, value: String?) {
        if (value == null) remove(key) else write(key, value)
    }
}
