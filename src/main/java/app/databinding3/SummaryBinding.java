/*
 * Binds the eight views of a summary layout, which carries no data expressions. The public
 * constructor builds an 8-slot array with mapBindings, and the private one casts the slots into
 * the fields of SummaryBindingBase. It then strips the binding tags, tags the roots and calls
 * invalidateAll, which sets the lock-guarded dirty flag and schedules executeBindings to clear it.
 */
package app.databinding3;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import androidx.databinding.DataBindingComponent;

public final class SummaryBinding extends SummaryBindingBase {

    //
    // API
    //

    public SummaryBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private SummaryBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot 6 is the barrier, 7 the spacer, 3 the headline, 0 the byline, 4 the date, 2
        // metaGroup, 1 the category and 5 the counter.
        super(bindingComponent, root[0], (Barrier) bindings[6], (Space) bindings[7], (TextView) bindings[3],
                (TextView) bindings[0], (TextView) bindings[4], (Group) bindings[2], (TextView) bindings[1],
                (TextView) bindings[5]);

        this.barrier.setTag(null);
        this.spacer.setTag(null);
        this.headlineLabel.setTag(null);
        this.bylineLabel.setTag(null);
        this.dateLabel.setTag(null);
        this.metaGroup.setTag(null);
        this.categoryLabel.setTag(null);
        this.counterLabel.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this){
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
            // Flag 1 marks pending work until executeBindings() clears it.
            this.dirtyFlags = 1L;
        }

        // requestRebind is called outside the synchronized block, so scheduling the rebind does
        // not hold this binding's lock.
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
