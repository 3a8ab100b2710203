/*
 * Performs one polling step: it measures how much of the tracker's view is on screen and reports a
 * change in viewability. It then reschedules itself 500 ms later on the tracker's handler.
 */
package jw.media3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public final class VisibilityChecker implements Runnable {
    public final ViewabilityTracker viewabilityTracker;

    public VisibilityChecker(ViewabilityTracker viewabilityTracker) {
        this.viewabilityTracker = viewabilityTracker;
    }

    @Override
    public final void run() {
        ViewabilityTracker tracker = viewabilityTracker;
        View view = tracker.eventRegistry;
        Context context = view.getContext();
        boolean isShown = view.isShown();
        boolean z = false;
        // Hidden views and views whose context is not an Activity count as not viewable.
        if (isShown && context instanceof Activity) {
            WindowManager windowManager = ((Activity) context).getWindowManager();
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                int i = point.x;
                int i2 = point.y;
                Rect rect = new Rect(0, 0, i, i2);
                Rect rect3 = new Rect();
                view.getGlobalVisibleRect(rect3, new Point());
                // intersect clips the view's global visible rect to the display bounds, and no
                // overlap means not viewable.
                if (rect3.intersect(rect)) {
                    int visibleHeight = rect3.bottom - rect3.top;
                    int visibleArea = (rect3.right - rect3.left) * visibleHeight;
                    int width = view.getWidth();
                    // viewable once at least 49% of the view lies on screen
                    if (visibleArea >= view.getHeight() * width * 0.49F) {
                        z = true;
                    }
                }
            }
        }
        Boolean bool = tracker.lastViewable;
        // Listeners hear only the first result and later changes, not every poll.
        if (bool == null || z != bool.booleanValue()) {
            tracker.notifyViewable(z);
            tracker.lastViewable = Boolean.valueOf(z);
        }
        tracker.lastViewable = Boolean.valueOf(z);
        tracker.handler.postDelayed(this, 500);
    }
}
