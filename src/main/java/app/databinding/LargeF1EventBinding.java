/*
 * Binds a race-name text view and a type text view. The public constructor maps the tree into a
 * three-slot array, and the private one passes slots 1 and 2 to TwoTextBaseBinding. It then clears
 * the root's tag and registers the binding on the root. After that, a single dirty bit drives the
 * cycle of invalidateAll, executeBindings and hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

public final class LargeF1EventBinding extends TwoTextBaseBinding {
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sport_live_event_large_f1_race_name_text, 1);
        sViewsWithIds.put(R.id.sport_live_event_large_f1_type_text, 2);
    }

    public LargeF1EventBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size: the root in slot 0 plus two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LargeF1EventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The race name (slot 1) goes before the type (slot 2) in the base constructor.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
            // Nothing is pushed to any view here; the pass only clears the dirty bit, so
            // hasPendingBindings is false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
