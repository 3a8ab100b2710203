/*
 * Binds a layout whose root FrameLayout is its only mapped view, passing it to
 * FrameContainerBinding as frameContainer; no expressions are bound, so rebinding only clears a
 * dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public final class LorronoAdMelsadexBindingImpl extends FrameContainerBinding {
    public long mDirtyFlags = -1L;

    public LorronoAdMelsadexBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (FrameLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);
        // Removes the plain marker tag from the root before setRootTag stores this binding under
        // the data-binding tag key.
        this.frameContainer.setTag(null);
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
