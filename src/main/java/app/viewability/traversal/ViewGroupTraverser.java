/*
 * Gives the visitor each direct child of a ViewGroup, passing this walker back so the visitor can
 * recurse into grandchildren, and reports a view's on-screen bounds. Children are visited in index
 * order, or in ascending z with index order kept among equal z.
 */
package app.viewability.traversal;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import utils.JsonUtils;

import walking.ViewVisitor;

/**
 * Visits the direct children of a ViewGroup, optionally ordered by ascending z.
 */
public final class ViewGroupTraverser implements ViewTreeWalker {

    /**
     * Reused by every describeView call; its values are copied out before returning.
     */
    public final int[] screenLocation = new int[2];

    @Override
    public void traverse(
        View root,
        JSONObject appState,
        ViewTreeVisitor visitor,
        boolean useIndexedChildren,
        boolean forceVisibility
    ) {
        // Leaf views have no children, so nothing is visited.
        if (!(root instanceof ViewGroup)) {
            return;
        }
        var r = (ViewGroup) root;
        if (useIndexedChildren) {
            // Groups children by z, then sorts the keys: children with z [1, 0, 1] are visited as
            // child 1, child 0, child 2.
            final var zMap = new HashMap<Float, List<View>>();

            for (int i = 0; i < r.getChildCount(); i++) {
                var child = r.getChildAt(i);
                var views = zMap.get(child.getZ());
                if (views == null) {
                    views = new ArrayList<>();
                    zMap.put(child.getZ(), views);
                }
                views.add(child);
            }
            var zValues = new ArrayList<>(zMap.keySet());
            Collections.sort(zValues);

            for (var z : zValues) {
                var views = zMap.get(z);
                for (View child : views) {
                    ((ViewVisitor) visitor).visitView(child, this, appState, forceVisibility);
                }
            }
        } else {
            for (int i = 0; i < r.getChildCount(); i++) {
                var child = r.getChildAt(i);
                ((ViewVisitor) visitor).visitView(child, this, appState, forceVisibility);
            }
        }
    }

    @Override
    public JSONObject describeView(View view) {
        // A null view yields a zero-sized state instead of failing.
        if (view == null) {
            return JsonUtils.createViewState(0, 0, 0, 0);
        }
        int viewLeft;
        int viewTop;
        final int viewWidth = view.getWidth();
        final int viewHeight = view.getHeight();

        // getLocationOnScreen gives the top-left corner on the whole screen, not relative to the
        // parent.
        view.getLocationOnScreen(screenLocation);
        viewLeft = screenLocation[0];
        viewTop = screenLocation[1];

        return JsonUtils.createViewState(viewLeft, viewTop, viewWidth, viewHeight);
    }
}
