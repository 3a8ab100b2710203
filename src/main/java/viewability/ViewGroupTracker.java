/*
 * Tracks a view group's geometry and walks its direct children. toJson reports a view's on-screen
 * position and size as JSON bounds. traverse passes each child back to the visitor with this same
 * tracker, which lets descendants reuse it recursively. Children are visited in ascending
 * elevation when sortByZ is set, and otherwise in child-index order.
 */
package viewability;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import viewutil.ViewJsonUtils;

import walker.ViewTreeWalker;

public final class ViewGroupTracker
implements ViewTracker {
    /**
     * A two-slot scratch buffer that getLocationOnScreen overwrites on every toJson call; all
     * calls on one instance share it.
     */
    public final int[] location;

    public ViewGroupTracker() {
        this.location = new int[2];
    }

    @Override
    public JSONObject toJson(View view) {
        // A null view yields zero bounds rather than failing.
        if (view == null) {
            return ViewJsonUtils.createBounds(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        int[] location = this.location;
        view.getLocationOnScreen(location);
        // Bounds are the screen x and y from the buffer plus the view's width and height in
        // pixels.
        return ViewJsonUtils.createBounds(location[0], this.location[1], width, height);
    }

    @Override
    public void traverse(View view, JSONObject jSONObject, ViewTracker.ViewVisitor viewVisitor, boolean sortByZ, boolean forwardFlag) {
        // Non-group views have no children, so the visitor is never called for them.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int i = 0;
        if (sortByZ) {
            // Group the children by elevation and visit them from the lowest elevation up.
            HashMap<Float, ArrayList<View>> childrenByZ = new HashMap<Float, ArrayList<View>>();
            for (; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Z values are boxed as Float keys, so children with exactly equal elevation share
                // one bucket.
                ArrayList<View> children = childrenByZ.get(child.getZ());
                if (children == null) {
                    children = new ArrayList<View>();
                    childrenByZ.put(child.getZ(), children);
                }
                children.add(child);
            }
            ArrayList<Float> zValues = new ArrayList<Float>(childrenByZ.keySet());
            // The buckets are sorted ascending, and each bucket keeps child-index order. For
            // example, children with Z values 2, 0, 2 are visited as index 1, then indices 0 and
            // 2.
            Collections.sort(zValues);
            Iterator<Float> iterator = zValues.iterator();
            while (iterator.hasNext()) {
                for (View child : childrenByZ.get(iterator.next())) {
                    ((ViewTreeWalker) viewVisitor).visitView(child, this, jSONObject, forwardFlag);
                }
            }
        } else {
            // Without sorting, children are visited in plain index order, ignoring elevation.
            for (; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                ((ViewTreeWalker) viewVisitor).visitView(child, this, jSONObject, forwardFlag);
            }
        }
    }
}
