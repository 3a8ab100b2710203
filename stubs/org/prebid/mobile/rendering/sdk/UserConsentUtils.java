// Stand-in for org.prebid.mobile.rendering.sdk.UserConsentUtils (Prebid Mobile SDK): the COPPA flag that bid requests carry; it keeps what the app sets.
package org.prebid.mobile.rendering.sdk;

public final class UserConsentUtils {
    private static volatile Boolean subjectToCoppa;

    private UserConsentUtils() {}

    public static void tryToSetSubjectToCoppa(Boolean value) { subjectToCoppa = value; }

}
