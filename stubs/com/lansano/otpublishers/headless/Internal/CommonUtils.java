// Stand-in for com.lansano.otpublishers.headless.Internal.CommonUtils (consent SDK): its helpers for opening a link and checking strings.
package com.lansano.otpublishers.headless.Internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CommonUtils {
    private CommonUtils() {}

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Opens the url in the browser; a null or empty url opens nothing. */
    public static void openUrl(Context context, String url) {
        if (isNullOrEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
