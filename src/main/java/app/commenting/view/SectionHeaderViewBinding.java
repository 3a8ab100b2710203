package app.commenting.view;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

/**
 * Binds the section_header_view layout: slot 0 is the view tagged "layout/section_header_view_0", the views with
 * ids follow in the order of the id table. No variables are bound, so its only state is whether
 * a rebind is pending.
 */
public class SectionHeaderViewBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_header_title_text, 1);
        sViewsWithIds.put(R.id.section_header_container, 2);
    }

    public final ImageView sectionHeaderLogoImage;
    public final TextView sectionHeaderTitleText;
    public final LinearLayout sectionHeaderContainer;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public SectionHeaderViewBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }

    private SectionHeaderViewBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0);
        this.sectionHeaderLogoImage = (ImageView) bindings[0];
        this.sectionHeaderTitleText = (TextView) bindings[1];
        this.sectionHeaderContainer = (LinearLayout) bindings[2];
        ((ImageView) bindings[0]).setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * Inflates section_header_view into the parent (or only against it) and returns its binding.
     */
    public static SectionHeaderViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.section_header_view, root, attachToRoot, null);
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
