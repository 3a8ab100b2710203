// Stand-in for com.lansano.otpublishers.headless.Internal.profile.OTUserPrefsNameHelper (consent SDK): names the per-profile preferences file.
package com.lansano.otpublishers.headless.Internal.profile;

import android.content.Context;

public final class OTUserPrefsNameHelper {
    private final Context context;

    public OTUserPrefsNameHelper(Context context) {
        this.context = context;
    }

    /** The part of the per-profile preferences file name after "OTT_USER_": the profile id itself. */
    public String getPrefsNameSuffix(String profileId) {
        return profileId;
    }
}
