// Stand-in for com.lansano.otpublishers.headless.Internal.Log.OTLogger (consent SDK): the SDK's logger, writing to android.util.Log (the shrunk b(level, tag, message) is log).
package com.lansano.otpublishers.headless.Internal.Log;

import android.util.Log;

public final class OTLogger {
    private OTLogger() {}

    /** priority is an android.util.Log level (Log.DEBUG, Log.ERROR, ...). */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
