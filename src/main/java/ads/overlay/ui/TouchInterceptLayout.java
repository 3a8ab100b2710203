/*
 * RelativeLayout that passes every touch event it sees to a zzau built from the activity and three
 * strings, unless touchBlocked is set, and never intercepts the event itself.
 */
package ads.overlay.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.zzau;

public final class TouchInterceptLayout extends RelativeLayout {
    public boolean touchBlocked;
    public final zzau touchHandler;

    public TouchInterceptLayout(Activity activity, String str, String str2, String str3) {
        super(activity);
        zzau handler = new zzau(activity, str);
        this.touchHandler = handler;
        handler.zzo(str2);
        handler.zzn(str3);
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!this.touchBlocked) {
            this.touchHandler.zzm(motionEvent);
        }
        // Returning false lets every event continue to the child views; this layout only observes
        // them.
        return false;
    }
}
