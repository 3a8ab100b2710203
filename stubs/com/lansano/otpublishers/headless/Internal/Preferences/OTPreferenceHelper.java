// Stand-in for com.lansano.otpublishers.headless.Internal.Preferences.OTPreferenceHelper (consent SDK): answers from the IAB TCF keys stored in the default shared preferences.
package com.lansano.otpublishers.headless.Internal.Preferences;

import android.content.Context;
import android.preference.PreferenceManager;

public final class OTPreferenceHelper {
    private final Context context;

    public OTPreferenceHelper(Context context) {
        this.context = context;
    }

    /**
     * TCF 2.2 stores IABTCF_UseNonStandardTexts where TCF 2.0 stored IABTCF_UseNonStandardStacks;
     * true when the stored TCF data is of the newer kind.
     */
    public boolean usesNonStandardTexts() {
        return PreferenceManager.getDefaultSharedPreferences(context).contains("IABTCF_UseNonStandardTexts");
    }
}
