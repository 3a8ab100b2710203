/*
 * Concrete RecipeTagsItemBinding for a layout made of one Chip, which mapBindings returns at slot
 * 0 and the parent keeps as chip. The constructor clears the chip's tag, stores the binding on the
 * root view and schedules a rebind. With no expressions, executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

import com.google.android.material.chip.Chip;

/**
 * Binding whose root view is a single chip.
 */
public final class RecipeTagsItemBindingImpl extends RecipeTagsItemBinding {

    public long dirtyFlags = -1;

    public RecipeTagsItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root
    ) {
        super(bindingComponent, root, (Chip) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.chip.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags from its initial -1 to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
