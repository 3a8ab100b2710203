package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binds a header, a list and a button under a root LinearLayout.
 */
public final class PellaLiaLayoutBinding extends PellaLiaBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    static {
        // The slots are: 0 root, 1 header, 2 list, 3 button. The casts below depend on this
        // numbering.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sport_related_matches_section_header_view, 1);
        sparseIntArray.put(R.id.sport_related_matches_recycler_view, 2);
        sparseIntArray.put(R.id.sport_related_matches_cta_button, 3);
    }

    public PellaLiaLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 4 is the highest slot, 3, plus one.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout.
    private PellaLiaLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters run in reverse slot order: button 3, list 2, header 1.
        super(bindingComponent, root, (MaterialButton) bindings[3], (RecyclerView) bindings[2], (SectionHeaderView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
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
