package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

/**
 * Adds a field for the root FrameLayout, which the parent does not keep.
 */
public final class RalraFenTopLoadingLayoutBinding extends RalraFenTopLoadingBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    public long mDirtyFlags = -1;
    public final FrameLayout mboundView0;

    static {
        // One id maps to slot 1. Slot 0 is the root frame.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cue_live_top_loading_indicator, 1);
    }

    public RalraFenTopLoadingLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 2 covers the root and the indicator.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private RalraFenTopLoadingLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LoadingIndicatorView) bindings[1]);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        // Keeps the root frame, since the parent has no field for it.
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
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
