/*
 * Binding for a layout whose only view is a FrameLayout root. No id map is needed, so mapBindings
 * fills a one-slot array with the root, which becomes the container field of
 * FrameLayoutBindingBase. With no variables, executeBindings just clears the flag that
 * invalidateAll sets.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

public final class FrameContainerBinding extends FrameLayoutBindingBase  {

    public FrameContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null)
        );
    }

    private FrameContainerBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]
        );
        // Clears the tag that mapBindings used to find the root. The root then carries only the
        // R.id.dataBinding tag set next.
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
