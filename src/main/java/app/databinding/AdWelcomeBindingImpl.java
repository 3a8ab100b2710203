package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.fr.R;

/**
 * Binds a layout whose only mapped view is its root frame, so there is no id map.
 */
public final class AdWelcomeBindingImpl extends AdWelcomeBinding {
    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    public long mDirtyFlags = -1;

    public AdWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot with a null id map: slot 0 is the root, cast to FrameLayout.
        super(bindingComponent, root, (FrameLayout) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.frameLayout.setTag(null);
        // Tags the root view only after the fields are set, so the tag never points to a
        // half-built binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    // Returns whether any dirty flag is set.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    // Sets the dirty flag, then requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
