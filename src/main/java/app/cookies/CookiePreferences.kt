/*
 * Wraps a private SharedPreferences file as a string key-value store; every write, removal and
 * clear opens its own editor and commits it asynchronously with apply.
 */
package app.cookies

import android.content.Context
import android.content.SharedPreferences

class CookiePreferences(private val sharedPreferences: SharedPreferences) {

    val all: Map<String, *> get() = sharedPreferences.all

    fun clear() = sharedPreferences.edit().clear().apply()

    fun put(
        key: String,
        value: String?
    ) {
        // A null value deletes the key, so put never writes a null string.
        if (value == null) remove(key) else putString(key, value)
    }

    fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    private fun putString(
        key: String,
        value: String
    ) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    companion object Factory {
        private const val PREFERENCES_NAME = "cookie_preference"
        fun create(context: Context) =
            CookiePreferences(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE))
    }
}
