package app.databinding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.fr.R;

/**
 * Binds the recommendations_view layout, a merge layout of three roots: the section header with
 * its arrows (tagged as the layout's root, slot 0), the close button and the list (by id). No
 * variables are bound, so its only state is whether a rebind is pending.
 */
public class RecommendationsViewBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommendations_close_button, 1);
        sViewsWithIds.put(R.id.recommendations_recycler_view, 2);
    }

    public final SectionHeaderView recommendationsSectionHeaderView;
    public final ImageButton recommendationsCloseButton;
    public final RecyclerView recommendationsRecyclerView;

    /**
     * Starts with all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public RecommendationsViewBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }

    private RecommendationsViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0);
        this.recommendationsSectionHeaderView = (SectionHeaderView) bindings[0];
        this.recommendationsCloseButton = (ImageButton) bindings[1];
        this.recommendationsRecyclerView = (RecyclerView) bindings[2];
        this.recommendationsSectionHeaderView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * Inflates recommendations_view into the parent; being a merge layout, it can only be
     * inflated attached.
     */
    public static RecommendationsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        if (!attachToRoot) {
            throw new IllegalArgumentException("recommendations_view merges into its parent and must be attached.");
        }
        return ViewDataBinding.inflateInternal(inflater, R.layout.recommendations_view, root, true, null);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
