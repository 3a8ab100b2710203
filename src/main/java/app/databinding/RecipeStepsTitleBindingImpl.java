/*
 * Concrete binding for a layout whose only mapped view is its root TextView, so mapBindings is
 * called with no ID table and fills a one-slot array. The constructor clears that view's tag,
 * stores the binding on the root and calls invalidateAll. The dirty bit that invalidateAll sets is
 * later cleared by executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

public final class RecipeStepsTitleBindingImpl extends RecipeStepsTitleBinding {

    public RecipeStepsTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With a null ID table, only the root lands in the array, in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private RecipeStepsTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((TextView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty bit so a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
