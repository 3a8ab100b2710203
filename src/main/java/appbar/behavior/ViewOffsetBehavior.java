/*
 * Base behavior that lays a child out normally and then shifts it by stored top and left offsets
 * through a ViewOffsetHelper. The helper is only created in the first onLayoutChild, so an offset
 * set earlier is held as a pending value and applied at the end of that layout pass. After that,
 * setTopAndBottomOffset goes straight to the helper and moves the view at once.
 */
package appbar.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Null until the first layout pass.
     */
    private ViewOffsetHelper offsetHelper;

    /**
     * Top offset requested before the helper existed; 0 means nothing is pending.
     */
    private int pendingTopOffset = 0;

    public ViewOffsetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Returns 0 before the first layout, even when an offset is pending.
     */
    public int getTopAndBottomOffset() {
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        if (viewOffsetHelper != null) {
            return viewOffsetHelper.offsetTop;
        }
        return 0;
    }

    public void layoutChild(
            CoordinatorLayout coordinatorLayout,
            V v,
            int i) {
        coordinatorLayout.q(i, (View) v);
    }

    public boolean setTopAndBottomOffset(int i) {
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        if (viewOffsetHelper != null) {
            return viewOffsetHelper.setTopAndBottomOffset(i);
        }
        this.pendingTopOffset = i;
        // False signals that the value was only stored for the next layout.
        return false;
    }

    @Override // androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
    public boolean onLayoutChild(
            CoordinatorLayout coordinatorLayout,
            V v,
            int i) {
        layoutChild(coordinatorLayout, v, i);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(v);
        }
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        View view = viewOffsetHelper.view;
        // Records the freshly laid-out position as the base the offsets are measured from, then
        // reapplies the current offsets on top of it.
        viewOffsetHelper.layoutTop = view.getTop();
        viewOffsetHelper.layoutLeft = view.getLeft();
        this.offsetHelper.applyOffsets();
        int i2 = this.pendingTopOffset;
        // Pending offsets are applied once and cleared, so later layouts rely on the helper's own
        // values.
        if (i2 != 0) {
            this.offsetHelper.setTopAndBottomOffset(i2);
            this.pendingTopOffset = 0;
        }
        int i3 = this.pendingLeftOffset;
        if (i3 != 0) {
            ViewOffsetHelper viewOffsetHelper2 = this.offsetHelper;
            // The left offset is written to the helper directly and applied only when it differs
            // from the current one.
            if (viewOffsetHelper2.offsetLeft != i3) {
                viewOffsetHelper2.offsetLeft = i3;
                viewOffsetHelper2.applyOffsets();
            }
            this.pendingLeftOffset = 0;
        }
        return true;
    }

    public ViewOffsetBehavior() {
    }

    /**
     * Pending left offset, applied and cleared in onLayoutChild the same way as the top one.
     */
    private int pendingLeftOffset = 0;
}
