/*
 * Binding for a layout whose only mapped view is its root FrameLayout. The constructor maps one
 * slot, hands slot 0 to FrameLayoutBindingBase, untags it, links the root view to this binding and
 * queues a rebind. With no variables, executeBindings only clears dirtyFlags, and
 * hasPendingBindings is true while they are nonzero.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.fr.R;
import androidx.databinding.DataBindingComponent;

public final class SportLiveEventLargeTennisBindingImpl extends FrameLayoutBindingBase {

    public long dirtyFlags = -1;

    public SportLiveEventLargeTennisBindingImpl(DataBindingComponent component, View rootView) {
        super(component, rootView, (FrameLayout) mapBindings(component, rootView, 1, null, null)[0]);
        rootLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
