/*
 * Keeps a view's laid-out top and left plus the offsets wanted from them, and moves the view so
 * its position equals base plus offset.
 */
package appbar.behavior;

import android.view.View;

import java.util.WeakHashMap;

import app.util3.ViewPropertyAnimation;
import app.util3.ViewSupport;

public final class ViewOffsetHelper {
    public final View view;

    public int layoutTop;

    public int layoutLeft;

    public int offsetTop;

    public int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        View view = this.view;
        int i = this.offsetTop;
        int top = view.getTop();
        int i2 = this.layoutTop;
        WeakHashMap<View, ViewPropertyAnimation> animators = ViewSupport.animators;
        // Moves by the gap between the wanted offset and the current one; e.g. offsetTop 30,
        // layoutTop 100 and current top 110 shift the view down 20.
        view.offsetTopAndBottom(i - (top - i2));
        View view2 = this.view;
        int i3 = this.offsetLeft;
        view2.offsetLeftAndRight(i3 - (view2.getLeft() - this.layoutLeft));
    }

    /**
     * Returns true only when the offset changed and the view was moved.
     */
    public final boolean setTopAndBottomOffset(int i) {
        if (this.offsetTop != i) {
            this.offsetTop = i;
            applyOffsets();
            return true;
        }
        return false;
    }
}
