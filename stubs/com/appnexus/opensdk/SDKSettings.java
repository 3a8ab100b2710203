// Stand-in for com.appnexus.opensdk.SDKSettings (Xandr/AppNexus SDK): process-wide settings; keeps the user ids the app hands it.
package com.appnexus.opensdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SDKSettings {
    private static final List<ANUserId> userIds = new ArrayList<>();

    private SDKSettings() {}

    public static synchronized void setUserIds(List<ANUserId> ids) {
        userIds.clear();
        if (ids != null) userIds.addAll(ids);
    }

    public static synchronized List<ANUserId> getUserIds() {
        return Collections.unmodifiableList(new ArrayList<>(userIds));
    }
}
