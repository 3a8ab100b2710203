package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

/**
 * Adds a field for the root FrameLayout, which the parent class does not keep.
 */
public final class RenveMexScheduleLayoutBinding extends RenveMexScheduleBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    public long mDirtyFlags = -1;
    public final FrameLayout mboundView0;

    static {
        // Slot 0 is the root frame. The indicator is 1 and the web view is 2.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sport_tellavel_schedule_progress_bar, 1);
        sparseIntArray.put(R.id.sport_tellavel_schedule_web_view, 2);
    }

    public RenveMexScheduleLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 3 covers slots 0 to 2. It must be raised if an id is added.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private RenveMexScheduleLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indicator and web view are passed in slot order, 1 then 2.
        super(bindingComponent, root, (LoadingIndicatorView) bindings[1], (WebView) bindings[2]);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        // Keeps the root frame, since the parent has no field for it.
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, after the fields and the root tag are in place.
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
