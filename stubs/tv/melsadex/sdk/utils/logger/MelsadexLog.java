// Stand-in for tv.melsadex.sdk.utils.logger.MelsadexLog (the in-read video ad SDK): the SDK's logger, writing to android.util.Log.
package tv.melsadex.sdk.utils.logger;

import android.util.Log;

public final class MelsadexLog {
    private MelsadexLog() {}

    public static void d(String tag, String message) { Log.d(tag, message); }

    public static void w(String tag, String message) { Log.w(tag, message); }

    public static void e(String tag, String message) { Log.e(tag, message); }

    public static void e(String tag, String message, Throwable throwable) { Log.e(tag, message, throwable); }
}
