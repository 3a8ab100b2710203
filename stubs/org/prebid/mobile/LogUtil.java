// Stand-in for org.prebid.mobile.LogUtil (Prebid Mobile SDK): the SDK's logger, writing to android.util.Log.
package org.prebid.mobile;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {}

    public static void error(String tag, String message) { Log.e(tag, message); }
}
