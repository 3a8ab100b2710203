package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import ch.blick.news.fr.R;

/**
 * Binds a layout whose only mapped view is the root LinearLayout, so there is no id map.
 */
public final class SimpleLinearLayoutBinding extends SimpleLinearBinding {
    /**
     * Starts at -1, all bits set, so e() reports pending work before b() runs.
     */
    public long mDirtyFlags = -1;

    public SimpleLinearLayoutBinding(e1.c_2 bindingComponent, View root) {
        // One slot with a null id map, so index 0 is the root itself.
        super(bindingComponent, root, (LinearLayout) e1.e_2.i(bindingComponent, root, 1, null, null)[0]);
        this.rootLayout.setTag(null);
        // Tags the root only after the field is assigned.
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
