/*
 * Tracker contract: report a view's bounds as JSON and walk its children through a visitor.
 */
package viewability;

import android.view.View;

import org.json.JSONObject;

public interface ViewTracker {
    JSONObject toJson(View view);

    void traverse(View view, JSONObject jSONObject, ViewVisitor viewVisitor, boolean sortByZ, boolean forwardFlag);

    interface ViewVisitor {

    }

}
