package jw.media3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;


public final class UserAgent {
    /**
     * Builds a user agent from the app's version name, the Android release, the device model and
     * the base OS build.
     */
    public static String build(Context context) {
        // stays "?" when the package info cannot be read
        String str = "?";
        try {
            String packageName = context.getPackageName();
            str = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
        }
        String str2 = Build.VERSION.RELEASE;
        String str3 = Build.VERSION.BASE_OS;
        return "JW Player SDK for Android/" + str + " (Linux; Android " + str2 + "; " + Build.MODEL + " Build/"
                + str3 + ") ExoPlayerLib/1.1.1";
    }
}
