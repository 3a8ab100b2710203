/*
 * Binds a four-view card layout that has no data expressions. The public constructor maps the
 * tagged views of the given roots into a 4-slot array. The private constructor casts those slots
 * into the fields of CardActionBindingBase, clears the binding tags, tags the roots and
 * invalidates. The dirty-flag field is guarded by the binding's own monitor: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.databinding.DataBindingComponent;

/**
 * The card action binding.
 */
public final class CardActionBinding extends CardActionBindingBase {

    //
    // API
    //

    public CardActionBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private CardActionBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot 3 becomes the title, 1 the subtitle, 0 the detail label and 2 the button; a view of
        // another type makes its cast throw ClassCastException.
        super(bindingComponent, root[0], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[0],
                (AppCompatButton) bindings[2]);

        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.detailLabel.setTag(null);
        this.actionButton.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this){
            // There are no expressions to evaluate, so running the bindings only resets the flag
            // to zero.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    //
    // Members
    //

    /**
     * Dirty flags.
     */
    public long dirtyFlags = -1L;
}
