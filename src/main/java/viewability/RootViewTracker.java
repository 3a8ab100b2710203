/*
 * Gathers the distinct root views of every visible session view held by the static session
 * registry and orders them by elevation. It then hands each root to the visitor together with the
 * delegate tracker. The root tracker reports zero bounds for itself, so the delegate supplies
 * positional data during the walk. When the registry instance is null, nothing is visited.
 */
package viewability;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;

import org.json.JSONObject;

import registry.SessionRegistry;

import session.TrackedSession;

import viewutil.ViewJsonUtils;

import walker.ViewTreeWalker;

public final class RootViewTracker
implements ViewTracker {
    /**
     * The tracker passed to the visitor for each root, so every root's subtree is walked with it
     * and not with this class.
     */
    public final ViewTracker delegate;

    public RootViewTracker(ViewGroupTracker viewTracker) {
        this.delegate = viewTracker;
    }

    @Override
    public JSONObject toJson(View view) {
        // Roots contribute no geometry of their own, so this returns zero bounds whatever view is
        // passed.
        return ViewJsonUtils.createBounds(0, 0, 0, 0);
    }

    @Override
    public void traverse(View view, JSONObject jSONObject, ViewTracker.ViewVisitor viewVisitor, boolean sortByZ, boolean forwardFlag) {
        ArrayList<View> arrayList = new ArrayList<View>();
        SessionRegistry registry = SessionRegistry.instance;
        // Without a registry the list stays empty, and the final loop makes no visits.
        if (registry != null) {
            Collection<TrackedSession> sessions = Collections.unmodifiableCollection(registry.sessions);
            // Keyed by object identity, so two sessions sharing one root yield a single visit even
            // if the root overrides equals.
            IdentityHashMap<View, View> seenRoots = new IdentityHashMap<View, View>(sessions.size() * 2 + 3);
            for (TrackedSession session : sessions) {
                View view2 = (View) session.viewReference.get();
                // Sessions whose reference no longer yields a view are skipped.
                if (view2 == null) continue;
                // A view counts only when attached, shown and no view up its parent chain is fully transparent.
                boolean visible = false;
                if (view2.isAttachedToWindow() && view2.isShown()) {
                    View current = view2;
                    while (current != null && current.getAlpha() != 0.0F) {
                        ViewParent parent = current.getParent();
                        current = parent instanceof View ? (View) parent : null;
                    }
                    // Walking off the top of the chain leaves current null, which means visible;
                    // stopping at a zero-alpha view leaves it non-null, which means hidden.
                    visible = current == null;
                }
                if (!visible) continue;
                View rootView = view2.getRootView();
                if (rootView == null || seenRoots.containsKey(rootView)) continue;
                seenRoots.put(rootView, rootView);
                float z = rootView.getZ();
                // Insert so that the roots stay ordered by elevation.
                int n = arrayList.size();
                // Stepping back only past strictly higher Z keeps equal-elevation roots in
                // encounter order. For example, with existing Z values [0, 2], a root at Z 1 stops
                // at index 1, giving [0, 1, 2].
                while (n > 0 && arrayList.get(n - 1).getZ() > z) {
                    n--;
                }
                arrayList.add(n, rootView);
            }
        }
        // Roots are visited from lowest to highest elevation, and forwardFlag is passed through
        // unchanged.
        for (View rootView : arrayList) {
            ((ViewTreeWalker) viewVisitor).visitView(rootView, this.delegate, jSONObject, forwardFlag);
        }
    }
}
