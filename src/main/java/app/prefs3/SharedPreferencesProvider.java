/*
 * Opens the private preferences file named after the package plus "_preferences", the name Android
 * uses for default preferences.
 */
package app.prefs3;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesProvider {
    public static SharedPreferences getDefaultPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
