/*
 * Binds a one-view layout: the root TableRow is the only mapped view, and no expressions are
 * bound, so its state reduces to a dirty flag set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TableRow;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for a layout whose root is the TableRow that HtmlTableRowBinding keeps.
 */
public final class HtmlTableRowBindingImpl extends HtmlTableRowBinding {
    public long mDirtyFlags = -1L;

    public HtmlTableRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // With one slot and no id table, mapBindings collects only the tagged root at index 0,
        // which is cast to TableRow; a root of another type throws ClassCastException.
        super(bindingComponent, root, (TableRow) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.tableBodyRow.setTag(null);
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
