package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import ch.blick.news.fr.R;

/**
 * Binds an HTML container inside a horizontal scroll view, under a root FrameLayout.
 */
public final class HtmlTableContainerBindingImpl extends HtmlTableContainerBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    static {
        // The slots are: 1 container, 2 scroll view. Slot 0 is the root frame.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.html_table_container, 1);
        sparseIntArray.put(R.id.scrollable_html_table_container, 2);
    }

    public HtmlTableContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 3 is the highest slot, 2, plus one.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private HtmlTableContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both FrameLayout casts are checked only by type, so slots 1 and 0 must not be swapped.
        super(bindingComponent, root, (FrameLayout) bindings[1], (FrameLayout) bindings[0], (HorizontalScrollView) bindings[2]);
        this.rootLayout.setTag(null);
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
