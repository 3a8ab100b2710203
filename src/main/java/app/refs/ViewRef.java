/*
 * Weak reference to an Android View; get() may return null once the view is collected.
 */
package app.refs;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewRef extends WeakReference<View> {
    public ViewRef(View value) {
        super(value);
    }
}
