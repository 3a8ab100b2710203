package app.viewability.traversal;

import android.view.View;

import org.json.JSONObject;

/**
 * Walks views on screen and hands them to a visitor.
 */
public interface ViewTreeWalker {

    /**
     * Visits views under root and passes each to the visitor; implementations choose which views
     * count as children and in what order.
     */
    void traverse(
        View root,
        JSONObject appState,
        ViewTreeVisitor visitor,
        boolean useIndexedChildren,
        boolean forceVisibility
    );

    /**
     * Implementations cast this to ViewVisitor before calling it, so any other visitor type fails
     * with a ClassCastException.
     */
    interface ViewTreeVisitor {

    }

    /**
     * Returns a JSON description of the view's state for the viewability payload.
     */
    JSONObject describeView(View view);
}
