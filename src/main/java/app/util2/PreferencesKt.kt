/*
 * Writes single values to SharedPreferences, each through its own editor finished with `apply`,
 * which updates memory at once and writes to disk asynchronously.
 */
package app.util2

import android.content.SharedPreferences

internal fun SharedPreferences.putBooleanPref(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}

internal fun SharedPreferences.putLongPref(key: String, value: Long) {
    edit().putLong(key, value).apply()
}

internal fun SharedPreferences.putStringPref(key: String, value: String?) {
    edit().putString(key, value).apply()
}
