/*
 * Binds a layout whose root is a single Chip. The constructor maps the tree into a one-slot array
 * and hands the Chip straight to ChipBaseBinding, then tags the root and sets the dirty bit that
 * executeBindings clears.
 */
package app.databinding;

import android.view.View;

import ch.blick.news.fr.R;

import com.google.android.material.chip.Chip;

import androidx.databinding.DataBindingComponent;

public final class TopThemenItemBindingImpl extends ChipBaseBinding {

    public TopThemenItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No ID table is given, so slot 0 holds the root, cast to Chip; the array is built inline
        // because super must be the first statement.
        super(bindingComponent, root, (Chip) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.chip.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Only the flag write is locked; requestRebind follows outside.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
