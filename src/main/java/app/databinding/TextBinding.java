/*
 * Binds the cue_live_end layout, whose root is a single TextView handed to the TextViewBinding
 * parent; the binding tracks only a pending-rebind flag, which invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.fr.R;

public final class TextBinding extends TextViewBinding {

    /**
     * Any nonzero value means a rebind is pending; -1 and 1 both count.
     */
    public long dirtyFlags = -1;

    public TextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // One slot and no id map: slot 0 is the root TextView, which the parent stores as
        // textView.
        super(bindingComponent, root, (TextView) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Sets the rebind flag, then calls requestRebind() outside the lock.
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

    /**
     * Inflates cue_live_end into the parent (or only against it) and returns its binding.
     */
    public static TextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.cue_live_end, root, attachToRoot, null);
    }
}
