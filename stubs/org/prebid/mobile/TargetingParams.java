// Stand-in for org.prebid.mobile.TargetingParams (Prebid Mobile SDK): targeting sent with bid requests; keeps the external user ids the app stores.
package org.prebid.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TargetingParams {
    private static final List<ExternalUserId> externalUserIds = new ArrayList<>();

    private TargetingParams() {}

    public static synchronized void storeExternalUserId(ExternalUserId externalUserId) {
        if (externalUserId == null) return;
        for (int i = 0; i < externalUserIds.size(); i++) {
            if (externalUserIds.get(i).getSource().equals(externalUserId.getSource())) {
                externalUserIds.set(i, externalUserId);
                return;
            }
        }
        externalUserIds.add(externalUserId);
    }

    public static synchronized void clearStoredExternalUserIds() {
        externalUserIds.clear();
    }
}
