/*
 * Binds a layout whose root is a TableLayout, the one mapped view, which is passed to the parent
 * as htmlTable. The constructor registers the binding on the root and requests a rebind. With no
 * expressions to evaluate, a rebind only marks the binding clean.
 */
package app.databinding;

import android.view.View;
import android.widget.TableLayout;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

public final class HtmlTableBindingImpl extends HtmlTableBinding {
    public long dirtyFlags = -1;

    public HtmlTableBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (TableLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.htmlTable.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // Any nonzero value counts as pending, including the initial -1.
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
