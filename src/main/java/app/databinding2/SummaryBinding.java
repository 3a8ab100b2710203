/*
 * Binding for a layout with more than one root view. The root array is mapped into three slots of
 * text views, which go to DalviRixRowBindingBase with root[0] as the binding root, and every root
 * is tagged with this binding. It binds no variables, so executeBindings only clears the dirty
 * flag.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class SummaryBinding extends DalviRixRowBindingBase  {

    public SummaryBinding(DataBindingComponent bindingComponent, View[] root) {
        // Three slots, one for each text view; no id map is passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null,
                        null)
        );
    }

    private SummaryBinding(DataBindingComponent bindingComponent, View[] root,
            Object[] bindings) {
        super(bindingComponent, root[0]
            , (TextView) bindings[1]
            , (TextView) bindings[0]
            , (TextView) bindings[2]
        );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        // setRootTag tags every view in the array, not only root[0], so the binding can be found
        // from any of the roots.
        setRootTag(root);
        // Marks one pending rebind through requestRebind.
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
