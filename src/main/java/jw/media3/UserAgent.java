/*
 * Builds a user-agent string from the app's version name, the Android release, the device model
 * and the base OS build, ending with a fixed media library token.
 */
package jw.media3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;


public final class UserAgent {
    public static String build(Context context) {
        // stays "?" when the package info cannot be read
        String versionName = "?";
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
        }
        String release = Build.VERSION.RELEASE;
        String baseOs = Build.VERSION.BASE_OS;
        // For example, version 3.2 on Android 13 gives .../3.2 (Linux; Android 13; <model>
        // Build/<base OS>) followed by the library token.
        return "JW Player SDK for Android/" + versionName + " (Linux; Android " + release + "; " + Build.MODEL + " Build/"
                + baseOs + ") ExoPlayerLib/1.1.1";
    }
}
