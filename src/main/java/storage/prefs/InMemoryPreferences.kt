/*
 * Implements SharedPreferences over a plain mutable map. All reads go straight to the map. Every
 * edit() returns the same editor, which changes that map immediately, so apply and commit have
 * nothing left to do. Nothing persists beyond the object's lifetime.
 */
package storage.prefs

import android.content.SharedPreferences

// SharedPreferences kept only in a map; change listeners are ignored.
class InMemoryPreferences : SharedPreferences {
    private val data = mutableMapOf<String, Any?>()
    /**
     * There is one shared editor, so edits are neither batched nor isolated, and two calls to
     * edit() return the same object.
     */
    private val editor by lazy { InMemoryEditor(data) }

    override fun contains(key: String): Boolean = data.contains(key)
    override fun edit(): SharedPreferences.Editor = editor
    override fun getAll(): Map<String, *> = data
    /**
     * A value of another type reads as the default instead of throwing; for example, after
     * putInt(k, 5), getBoolean(k, true) returns true.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean = data[key] as? Boolean ?: defValue
    override fun getFloat(key: String, defValue: Float): Float = data[key] as? Float ?: defValue
    override fun getInt(key: String, defValue: Int): Int = data[key] as? Int ?: defValue
    override fun getLong(key: String, defValue: Long): Long = data[key] as? Long ?: defValue
    override fun getString(key: String, defValue: String?): String? = data[key] as? String ?: defValue

    /**
     * An empty stored set is treated like a missing one and yields defValues.
     */
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        data[key]
            ?.let { it as? MutableSet<String> }
            ?.takeIf(MutableSet<String>::isNotEmpty)
            ?: defValues

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {}
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {}

    class InMemoryEditor(private val preferences: MutableMap<String, Any?>) : SharedPreferences.Editor {
        override fun apply() {}
        override fun clear(): SharedPreferences.Editor = apply { preferences.clear() }
        /**
         * Always true, because each put or remove has already taken effect.
         */
        override fun commit(): Boolean = true
        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor = apply { preferences[key] = value }
        override fun putFloat(key: String, value: Float): SharedPreferences.Editor = apply { preferences[key] = value }
        override fun putInt(key: String, value: Int): SharedPreferences.Editor = apply { preferences[key] = value }
        override fun putLong(key: String, value: Long): SharedPreferences.Editor = apply { preferences[key] = value }
        /**
         * A null value is kept as an entry, so contains still reports the key while getString
         * returns the default.
         */
        override fun putString(key: String, value: String?): SharedPreferences.Editor = apply { preferences[key] = value }
        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor = apply { preferences[key] = values }
        override fun remove(key: String): SharedPreferences.Editor = apply { preferences.remove(key) }
    }
}
