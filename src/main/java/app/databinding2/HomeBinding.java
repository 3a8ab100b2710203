/*
 * Binds the home screen layout to three variables: a loading flag, a HomeFragment.Layout title
 * model and an error flag. Each setter stores its value, sets its own dirty bit, notifies
 * observers and asks for a rebind. executeBindings later copies and clears the bits under the
 * lock, reads the variables, and updates only the views whose inputs changed. The 0x8 bit written
 * by invalidateAll is in every mask, so a full invalidation refreshes every bound view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;

import app.home.HomeFragment;
import app.ui.util.ViewUtilsKt;

import ch.blick.news.fr.R;
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationView;
import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout;
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class HomeBinding extends ImmersiveBindingBase {

    /**
     * Slots 6 to 10 come from these ids. Slots 0 to 5 hold the tagged views, whose tags the
     * constructor clears.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.home_swipe_refresh_layout, 6);
        VIEW_ID_MAP.put(R.id.home_widget_recycler_view, 7);
        VIEW_ID_MAP.put(R.id.home_collapsing_toolbar_layout, 8);
        VIEW_ID_MAP.put(R.id.home_immersive_tab_layout, 9);
        VIEW_ID_MAP.put(R.id.bottom_navigation, 10);
    }

    /**
     * The FrameLayout from slot 4. executeBindings sets its visibility from loadingVisible.
     */
    public final FrameLayout container;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 to 5 for tagged views and 6 to 10 for the ids in VIEW_ID_MAP.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null,
                        VIEW_ID_MAP)
        );
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root,
                (NewsBottomNavigationView) bindings[10],
                (AppBarLayout) bindings[2],
                (CollapsingToolbarLayout) bindings[8],
                (CoordinatorLayout) bindings[0],
                (ErrorScreenView) bindings[5],
                (ImmersiveTabLayout) bindings[9],
                (ImmersiveToolbar) bindings[3],
                (View) bindings[1],
                (SwipeRefreshLayout) bindings[6],
                (WidgetRecyclerView) bindings[7]
        );
        this.appBar.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.errorView.setTag(null);
        this.immersiveToolbar.setTag(null);
        this.divider.setTag(null);
        // Assigned in this class from slot 4 rather than passed to the base constructor.
        this.container = (FrameLayout) bindings[4];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, since the per-variable bits add nothing once
                // 0x8 is set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLoadingVisible(Boolean Value) {
        this.loadingVisible = Value;
        synchronized(this) {
            // ORing keeps bits set by other setters since the last pass. For example,
            // setLoadingVisible then setErrorVisible before a frame leaves 0x5, and both the
            // container and the error view update.
            mDirtyFlags |= 0x1L;
        }
        // notifyChange fires this binding's own property callbacks. requestRebind schedules
        // executeBindings instead of running it now.
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setTitleModel(HomeFragment.Layout Value) {
        this.titleModel = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setErrorVisible(Boolean Value) {
        this.errorVisible = Value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing under one lock means a setter that runs during this pass sets a
        // fresh bit and gets its own rebind, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once into a local, so every view in this pass sees the same values even
        // if a setter runs meanwhile.
        java.lang.Boolean loadingVisible = this.loadingVisible;
        HomeFragment.Layout titleModel = this.titleModel;
        java.lang.Boolean errorVisible = this.errorVisible;
        boolean loadingVisibleIsNull = false;
        boolean titleModelRalbeDorLogoVisible = false;
        boolean titleModelDividerVisible = false;
        boolean titleModelTopNavigationIsVisible = false;
        boolean errorVisibleValue = false;
        boolean loadingVisibleValue = false;

        // Mask 0x9 is 0x1 | 0x8: this runs when loadingVisible changed or on a full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {
                loadingVisibleIsNull = loadingVisible == null;
                if(loadingVisibleIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
        // Mask 0xa is 0x2 | 0x8. A null titleModel, or a null top navigation, leaves the matching
        // flags false, so the app bar, logo and divider all get false.
        if ((dirtyFlags & 0xaL) != 0) {
                HomeFragment.Layout.TopNavigation titleModelTopNavigation = null;
                if (titleModel != null) {
                    titleModelRalbeDorLogoVisible = titleModel.isRalbeDorLogoVisible();
                    titleModelTopNavigation = titleModel.getTopNavigation();
                    titleModelDividerVisible = titleModel.isImmersiveToolbarGradientVisible();
                }
                if (titleModelTopNavigation != null) {
                    titleModelTopNavigationIsVisible = titleModelTopNavigation.isVisible();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Mask 0xc is 0x4 | 0x8. safeUnbox turns null into false, so an unset errorVisible
                // gives the error view false.
                errorVisibleValue = safeUnbox(errorVisible);
        }
        // Example: loadingVisible null gives true, and Boolean.FALSE gives false for the
        // container.
        if ((dirtyFlags & 0x9L) != 0) {
                // the container stays visible while no value is set
                loadingVisibleValue = loadingVisibleIsNull ? true : loadingVisible.booleanValue();
        }
        // Example: setTitleModel alone sets 0x2, so only this block and the title block above run.
        // The error view and the container keep their current visibility.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewUtilsKt.setViewVisibility(this.appBar, titleModelTopNavigationIsVisible, null);
            this.immersiveToolbar.setRalbeDorLogoVisible(titleModelRalbeDorLogoVisible);
            ViewUtilsKt.setViewVisibility(this.divider, titleModelDividerVisible, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewUtilsKt.setViewVisibility(this.errorView, errorVisibleValue, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewUtilsKt.setViewVisibility(this.container, loadingVisibleValue, null);
        }
    }
    // dirty flags: 0x1 loadingVisible, 0x2 titleModel, 0x4 errorVisible, 0x8 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
