package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

/**
 * Binds the immersive_tab_layout layout. Slot 0 is the view tagged as the layout's root, the views with
 * ids follow in the order of the id table. No variables are bound, so its only state is
 * whether a rebind is pending.
 */
public class ImmersiveTabLayoutBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.immersive_tab_layout_horizontal_scroll_view, 1);
        sViewsWithIds.put(R.id.immersive_tab_layout_tabs_container_linear_layout, 2);
        sViewsWithIds.put(R.id.immersive_tab_layout_arrow_right_image, 3);
    }

    public final ImageView immersiveTabLayoutArrowLeftImage;
    public final HorizontalScrollView immersiveTabLayoutHorizontalScrollView;
    public final LinearLayout immersiveTabLayoutTabsContainerLinearLayout;
    public final ImageView immersiveTabLayoutArrowRightImage;

    /**
     * Starts at -1, all bits set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    public ImmersiveTabLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, new View[]{root});
    }

    public ImmersiveTabLayoutBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private ImmersiveTabLayoutBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0);
        this.immersiveTabLayoutArrowLeftImage = (ImageView) bindings[0];
        this.immersiveTabLayoutHorizontalScrollView = (HorizontalScrollView) bindings[1];
        this.immersiveTabLayoutTabsContainerLinearLayout = (LinearLayout) bindings[2];
        this.immersiveTabLayoutArrowRightImage = (ImageView) bindings[3];
        ((ImageView) bindings[0]).setTag(null);
        setRootTag(roots);
        invalidateAll();
    }


    /**
     * Inflates immersive_tab_layout into the parent (or only against it) and returns its binding.
     */
    public static ImmersiveTabLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.immersive_tab_layout, root, attachToRoot, null);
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
