// Stand-in for org.prebid.mobile.PrebidMobile (Prebid Mobile SDK): the SDK's global settings (server host, account id, debug flag); it keeps what the app sets.
package org.prebid.mobile;

public final class PrebidMobile {
    public static final String TAG = "PrebidMobile";

    private static volatile boolean pbsDebug;
    private static volatile String prebidServerAccountId = "";
    private static volatile Host prebidServerHost;

    private PrebidMobile() {}

    public static void setPbsDebug(boolean debug) { pbsDebug = debug; }

    public static void setPrebidServerAccountId(String accountId) { prebidServerAccountId = accountId; }

    public static void setPrebidServerHost(Host host) {
        if (host == null) {
            LogUtil.error(TAG, "setPrebidServerHost: Can't set null.");
            return;
        }
        prebidServerHost = host;
    }

}
