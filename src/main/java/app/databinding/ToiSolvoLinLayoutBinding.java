package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

/**
 * Binds the ticker circle, line, date and title under a root ConstraintLayout.
 */
public final class ToiSolvoLinLayoutBinding extends ToiSolvoLinBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    static {
        // The slots are: 1 circle, 2 line, 3 date, 4 title. Slot 0 is the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.teaser_toi_live_ticker_circle, 1);
        sparseIntArray.put(R.id.teaser_toi_live_ticker_line, 2);
        sparseIntArray.put(R.id.teaser_toi_live_ticker_date_text, 3);
        sparseIntArray.put(R.id.teaser_toi_title_text, 4);
    }

    public ToiSolvoLinLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private ToiSolvoLinLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Pass order is circle 1, date 3, line 2, title 4. Date and line are swapped from slot
        // order to match the parent.
        super(bindingComponent, root, (View) bindings[1], (TextView) bindings[3], (View) bindings[2], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, once the fields and the root tag are set.
        invalidateAll();
    }

    // Clears the dirty flags.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    // Returns whether any dirty flag is set.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    // Sets the dirty flag, then requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
