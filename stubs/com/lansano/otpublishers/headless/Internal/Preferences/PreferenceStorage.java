// Stand-in for com.lansano.otpublishers.headless.Internal.Preferences.PreferenceStorage (consent SDK): reads and writes the IAB consent keys in the app's default shared preferences, where the IAB specifications keep them.
package com.lansano.otpublishers.headless.Internal.Preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceStorage {
    public final SharedPreferences sharedPreferences;

    public PreferenceStorage(Context context) {
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** -1 when the key is absent. */
    public int getInt(String key) {
        return sharedPreferences.getInt(key, -1);
    }

    /** "" when the key is absent. */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    /** Takes the value first, then the key. */
    public void saveInt(int value, String key) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void saveString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
