package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.fr.R;

/**
 * Binds a layout whose only mapped view is its root frame, so there is no id map.
 */
public final class FrameRootLayoutBinding extends AbstractFrameBinding {
    /**
     * Starts at -1, all bits set, so e() reports pending work even before g() runs.
     */
    public long mDirtyFlags = -1;

    public FrameRootLayoutBinding(e1.c_2 bindingComponent, View root) {
        // One slot with a null id map: slot 0 is the root, cast to FrameLayout.
        super(bindingComponent, root, (FrameLayout) e1.e_2.i(bindingComponent, root, 1, null, null)[0]);
        this.frameLayout.setTag(null);
        // Tags the root view only after the fields are set, so the tag never points to a
        // half-built binding.
        root.setTag(R.id.dataBinding, this);
        g();
    }

    // Clears the dirty flags.
    @Override
    public final void b() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    // Returns whether any dirty flag is set.
    @Override
    public final boolean e() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    // Sets the dirty flag, then requests a rebind.
    @Override
    public final void g() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        k();
    }
}
