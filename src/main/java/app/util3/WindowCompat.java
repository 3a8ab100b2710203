/*
 * Sets whether a window's decor view fits system windows, using the platform call on API 30 and
 * above and, below that, toggling three system UI layout flags on the decor view to the same
 * effect.
 */
package app.util3;

import android.os.Build;
import android.view.View;
import android.view.Window;

public final class WindowCompat {
    public static void setFitsSystemWindows(
            Window window,
            boolean decorFitsSystemWindows
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Api30Implementation.setFitsSystemWindows(window, decorFitsSystemWindows);
        } else {
            // Before platform v30, emulate it with the system UI layout flags
            View rootView = window.getDecorView();
            int sysui = rootView.getSystemUiVisibility();
            // true clears the three layout flags and false sets them; all other bits in sysui are
            // kept as read.
            sysui = decorFitsSystemWindows
                    // These flags emulate `window.setDecorFitsSystemWindows(false)` on old platforms
                    ? sysui & ~(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    : sysui | (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            rootView.setSystemUiVisibility(sysui);
        }
    }


    /**
     * Holds the API 30 call, reached only after the SDK version check passes.
     */
    public static final class Api30Implementation {
        public static void setFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
        }
    }
}
