/*
 * Concrete binding for the cue_live_empty layout, whose only mapped view is a TextView in slot 0.
 * Because it extends BaseDataBinding, it keeps no view field, and the TextView is reached only
 * through the array during construction. Dirty state lives in one long guarded by the instance
 * lock.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TextLabelBinding extends BaseDataBinding {
    /**
     * -1 makes the value nonzero, so a pending rebind is reported from construction onward.
     */
    public long dirtyFlags = -1;

    public TextLabelBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, no included layouts and no id map, so only slot 0 is filled; the constructor
        // then casts it to TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TextLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);

        ((TextView) bindings[0]).setTag(null);
        // Registers this binding on the root under the dataBinding id, then marks it dirty.
        root.setTag(ch.blick.news.fr.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Sets the flag before requestRebind() so a pending rebind is visible.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Inflates cue_live_empty into the parent (or only against it) and returns its binding.
     */
    public static TextLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.cue_live_empty, root, attachToRoot, null);
    }
}
