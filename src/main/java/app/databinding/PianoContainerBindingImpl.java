/*
 * Binds a layout with only a root view and no expressions; the root, found at slot 0, is kept in
 * mboundView0 because the base constructor takes no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class PianoContainerBindingImpl extends PianoContainerBinding {
    public long mDirtyFlags = -1L;
    /**
     * Set once in the constructor from slot 0; typed as plain View, so any root view type passes
     * the cast.
     */
    public final View mboundView0;

    public PianoContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and no id table: only the root is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private PianoContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
