/*
 * Concrete FrameBinding. mapBindings is asked for one slot, and slot 0 becomes container. With no
 * variables to bind, the three overrides only move a dirty flag between 1, set by invalidateAll,
 * and 0, set after executeBindings.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.fr.R;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class FrameBindingImpl extends FrameBinding {
    public long dirtyFlags = -1L;

    public FrameBindingImpl(DataBindingComponent dataBindingComponent, View rootView) {
        super(dataBindingComponent, rootView, ((FrameLayout) ViewDataBinding.mapBindings(dataBindingComponent, rootView, 1, null, null)[0]));

        // Clears the layout's binding tag from the container once it has been mapped.
        this.container.setTag(null);

        // Stores this binding on the root so it can be retrieved from that view later.
        rootView.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
