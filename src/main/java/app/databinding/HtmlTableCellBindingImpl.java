/*
 * Concrete subclass of AbstractTextBinding whose single mapped view, the TextView at slot 0,
 * becomes textView. After clearing that view's tag and storing itself on the root, it requests a
 * rebind that only resets dirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

public final class HtmlTableCellBindingImpl extends AbstractTextBinding {
    public long dirtyFlags = -1;

    public HtmlTableCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (TextView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        // textView is the root itself. Clearing its plain tag does not touch the keyed tag set on
        // the next line.
        this.textView.setTag(null);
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
