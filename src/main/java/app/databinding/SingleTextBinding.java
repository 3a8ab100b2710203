/*
 * Binds a layout whose root is a single TextView and passes that view to the parent binding; no
 * values are bound, so the binding only keeps a flag saying whether a rebind is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.fr.R;

public final class SingleTextBinding extends TextOnlyBinding {

    public long dirtyFlags = -1;

    public SingleTextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // With no id map and one slot, slot 0 holds the root itself, which must be a TextView or
        // the cast throws.
        super(bindingComponent, root, (TextView) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Requests a rebind by setting the flag, then calling requestRebind().
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
