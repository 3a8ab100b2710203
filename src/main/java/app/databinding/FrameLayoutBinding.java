package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.fr.R;

public final class FrameLayoutBinding extends FrameContainerBinding3 {

    public long dirtyFlags = -1;

    public FrameLayoutBinding(final e1.c_2 bindingComponent, final View root) {
        // A single slot holds the root FrameLayout, so no id map is passed.
        super(bindingComponent, root, (FrameLayout) e1.e_2.i(bindingComponent, root, 1, null, null)[0]);
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void g() {
        // Flags the binding for a full rebind before k() is called.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        k();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as dirty.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void b() {
        // Zero means the binding is clean.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
