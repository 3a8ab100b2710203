/*
 * Binding for a layout given as an array of root views. mapBindings fills two slots, the toolbar
 * at 0 and the recycler view at 1, which go to ToolbarRecyclerBindingBase with root[0] as the
 * binding root. No variables are bound, so executeBindings only clears the dirty flag.
 */
package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarRecyclerBinding extends ToolbarRecyclerBindingBase  {

    public ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null,
                        null)
        );
    }

    private ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View[] root,
            Object[] bindings) {
        // The recycler view from slot 1 is passed before the toolbar from slot 0 to follow the
        // base constructor's parameter order.
        super(bindingComponent, root[0], (RecyclerView) bindings[1]
            , (MaterialToolbar) bindings[0]
        );
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        // Tags each root in the array with this binding, so a lookup from any of them finds it.
        setRootTag(root);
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
