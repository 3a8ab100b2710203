package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import ch.blick.news.fr.R;

/**
 * Binds a layout whose only mapped view is the root LinearLayout, so there is no id map.
 */
public final class SportLiveEventLargeSkiRacersBindingImpl extends SportLiveEventLargeSkiRacersBinding {
    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work before executeBindings() runs.
     */
    public long mDirtyFlags = -1;

    public SportLiveEventLargeSkiRacersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot with a null id map, so index 0 is the root itself.
        super(bindingComponent, root, (LinearLayout) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.rootLayout.setTag(null);
        // Tags the root only after the field is assigned.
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
