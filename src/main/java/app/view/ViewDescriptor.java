package app.view;

import android.view.View;

import app.refs.ViewRef;
import session.ViewCallback;

/**
 * Describes a view by wrapping it in a ViewRef and recording its canonical class name and
 * callback; label is always null.
 */
public final class ViewDescriptor {
    public final ViewRef viewHolder;
    public final String label;
    public final String viewClassName;
    public final ViewCallback callback;

    public ViewDescriptor(View view, ViewCallback callback) {
        viewHolder = new ViewRef(view);
        // getCanonicalName returns null for anonymous or local view classes, so viewClassName can
        // be null.
        viewClassName = view.getClass().getCanonicalName();
        this.callback = callback;
        label = null;
    }
}
