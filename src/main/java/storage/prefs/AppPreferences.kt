/*
 * Wraps one SharedPreferences store with typed accessors where, for most keys, a missing key reads
 * as null and writing null removes the key. Each property delegates to a get/save pair, and those
 * pairs call a small set of store helpers. Write timing differs: the boolean properties other than
 * cydeVoFirstRunCompleted, and pianoEnvironment, go through commit and block until written. Every
 * other write uses apply and returns at once.
 */
package storage.prefs

import android.content.SharedPreferences

class AppPreferences(
    private val store: SharedPreferences,
) {
    /**
     * Each property keys off one constant in the companion, so changing a constant's string leaves
     * earlier stored values unreachable.
     */
    var cydeVoFirstRunCompleted: Boolean?
        get() = getBooleanOrNull(KEY_BOOL_A)
        set(value) {
            saveCydeVoFirstRunCompleted(value)
        }

    var isBillingDisabled: Boolean?
        get() = getBooleanOrNull(KEY_BOOL_B)
        set(value) {
            setFlagOne(value)
        }

    var isLogcatRecordingEnabled: Boolean?
        get() = getBooleanOrNull(KEY_BOOL_C)
        set(value) {
            commitLogcatRecordingEnabled(value)
        }

    var isGooglePlayServicesEnabled: Boolean?
        get() = getBooleanOrNull(KEY_BOOL_D)
        set(value) {
            setFlagThree(value)
        }

    var isLorronoAdDebugModeEnabled: Boolean?
        get() = getBooleanOrNull(KEY_BOOL_E)
        set(value) {
            commitLorronoAdDebugModeEnabled(value)
        }

    var isDalviRixViewEnabled: Boolean?
        get() = getBooleanOrNull(KEY_BOOL_F)
        set(value) {
            commitDalviRixViewEnabled(value)
        }

    /**
     * Reads null when never saved, so callers can tell an absent value from a stored code.
     */
    var lastAppVersionCode: Int?
        get() = loadLastAppVersionCode()
        set(value) {
            saveLastAppVersionCode(value)
        }

    var deviceId: String?
        get() = readDeviceId()
        set(value) {
            writeDeviceId(value)
        }

    var pianoEnvironment: String?
        get() = getStringValueB()
        set(value) {
            setStringValueD(value!!)
        }

    /**
     * The home tab follows the null-removes rule: setHomeTab(null) deletes the key, and getHomeTab
     * then returns null.
     */
    fun getHomeTab() = getString(KEY_STR_C)
    fun setHomeTab(value: String?) = saveStringOrRemove(KEY_STR_C, value)

    private fun commitLorronoAdDebugModeEnabled(value: Boolean?) = commitBooleanOrRemove(KEY_BOOL_E, value)

    /** Unlike the other strings, null is passed to putString rather than routed through remove. */
    fun getOnboardingStatusJson() = getString(KEY_STR_B)
    fun setOnboardingStatusJson(value: String?) = saveString(KEY_STR_B, value)

    private fun commitDalviRixViewEnabled(value: Boolean?) = commitBooleanOrRemove(KEY_BOOL_F, value)

    fun isCydeVoFirstRunCompleted() = getBooleanOrNull(KEY_BOOL_A)
    fun saveCydeVoFirstRunCompleted(value: Boolean?) = saveBooleanOrRemove(KEY_BOOL_A, value)

    private fun readDeviceId() = getString(KEY_STR_A)
    private fun writeDeviceId(value: String?) = saveStringOrRemove(KEY_STR_A, value)

    private fun setFlagThree(value: Boolean?) = commitBooleanOrRemove(KEY_BOOL_D, value)

    fun loadLastAppVersionCode() = getIntOrNull(KEY_INT_A)
    fun saveLastAppVersionCode(value: Int?) = saveIntOrRemove(KEY_INT_A, value)

    private fun getStringValueB() = getString(KEY_STR_D, null)
    private fun setStringValueD(value: String) = commitString(KEY_STR_D, value)

    /** Forgets the Piano environment picked on the debug screen (pianoEnvironment reads null again). */
    fun removePianoEnvironment() = remove(KEY_STR_D)

    private fun commitLogcatRecordingEnabled(value: Boolean?) = commitBooleanOrRemove(KEY_BOOL_C, value)

    private fun setFlagOne(value: Boolean?) = commitBooleanOrRemove(KEY_BOOL_B, value)

    /**
     * apply queues the write and returns without reporting failure. removeAndCommit below does the
     * same removal synchronously and returns the commit result.
     */
    fun remove(key: String) {
        store.edit().remove(key).apply()
    }

    fun removeAndCommit(key: String): Boolean {
        return store.edit().remove(key).commit()
    }

    fun getString(key: String, defaultValue: String? = null): String? =
        store.getString(key, defaultValue)

    fun getBoolean(key: String, def: Boolean) = store.getBoolean(key, def)

    /**
     * contains is checked first because getInt cannot signal absence; without the check a missing
     * key would read as -1. For example, with nothing saved this returns null, and after
     * saveLastAppVersionCode(42) it returns 42.
     */
    private fun getIntOrNull(key: String): Int? = when {
        hasKey(key) -> store.getInt(key, -1)
        else -> null
    }

    /**
     * Uses the same guard as getIntOrNull, so a missing key yields null rather than the false
     * default.
     */
    fun getBooleanOrNull(key: String): Boolean? = when {
        hasKey(key) -> getBoolean(key, false)
        else -> null
    }

    private fun hasKey(key: String) = store.contains(key)

    private fun saveString(key: String, value: String?) {
        store.edit().putString(key, value).apply()
    }

    /**
     * Example: saveStringOrRemove(key, "x") stores x, while saveStringOrRemove(key, null) deletes
     * the entry so getString falls back to its default.
     */
    private fun saveStringOrRemove(key: String, value: String?) = when (value) {
        null -> remove(key)
        else -> saveString(key, value)
    }

    /**
     * Synchronous string write used only by pianoEnvironment, whose setter drops the result.
     */
    private fun commitString(key: String, value: String): Boolean {
        return store.edit().putString(key, value).commit()
    }

    private fun saveInt(key: String, value: Int) {
        store.edit().putInt(key, value).apply()
    }

    private fun saveIntOrRemove(key: String, value: Int?) = when (value) {
        null -> remove(key)
        else -> saveInt(key, value)
    }

    /**
     * Both branches return commit's Boolean, which the property setters discard.
     */
    private fun commitBooleanOrRemove(key: String, value: Boolean?) = when (value) {
        null -> removeAndCommit(key)
        else -> commitBoolean(key, value)
    }

    private fun commitBoolean(key: String, value: Boolean): Boolean {
        return store.edit().putBoolean(key, value).commit()
    }

    /**
     * The apply-based counterpart, used here only by saveCydeVoFirstRunCompleted; failures are not
     * reported.
     */
    private fun saveBooleanOrRemove(key: String, value: Boolean?) = when (value) {
        null -> remove(key)
        else -> saveBoolean(key, value)
    }

    private fun saveBoolean(key: String, value: Boolean) {
        store.edit().putBoolean(key, value).apply()
    }

    companion object {
        /**
         * Keys are opaque strings; the constant names, not the values, tie each key to its
         * accessor.
         */
        private const val KEY_BOOL_A = "355f62c6-a569-437f-9023-094e15f5e53f"
        private const val KEY_BOOL_B = "80b1b2b8-35ba-11ee-be56-0242ac120002"
        private const val KEY_BOOL_C = "8ee2016c-35ba-11ee-be56-0242ac120002"
        private const val KEY_BOOL_D = "5a351410-3f30-4420-9651-35cec6a0f25c"
        private const val KEY_BOOL_E = "ec1240b8-f7ae-11ec-b939-0242ac120002"
        private const val KEY_BOOL_F = "63a7e796-24a7-4677-ad8c-3525c6e333e0"
        private const val KEY_INT_A = "c5080d36-e5d2-4a1a-a67e-3a5c9e4bccba"
        private const val KEY_STR_A = "c13bc5f0-833a-11ec-a8a3-0242ac120002"
        private const val KEY_STR_B = "934b4628-bb68-11ec-8422-0242ac120002"
        private const val KEY_STR_C = "d3a0fe6c-efdb-4c2d-a1f3-fa4e2d1d3375"
        private const val KEY_STR_D = "f3178c58-4eab-11ec-81d3-0242ac130003"
    }
}
