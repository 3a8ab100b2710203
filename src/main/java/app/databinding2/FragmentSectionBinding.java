package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.blick.news.fr.R;
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationView;
import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout;
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of the fragment_section layout (the section screen): it binds no expressions and
 * exposes the layout's views, which SectionFragment drives itself.
 */
public final class FragmentSectionBinding extends ViewDataBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Slot 0 is the root coordinator layout, found by its layout tag.
        VIEW_ID_MAP.put(R.id.section_app_bar_layout, 1);
        VIEW_ID_MAP.put(R.id.section_collapsing_toolbar_layout, 2);
        VIEW_ID_MAP.put(R.id.section_toolbar, 3);
        VIEW_ID_MAP.put(R.id.section_immersive_toolbar_gradient_background_view, 4);
        VIEW_ID_MAP.put(R.id.section_immersive_toolbar, 5);
        VIEW_ID_MAP.put(R.id.section_immersive_tab_layout, 6);
        VIEW_ID_MAP.put(R.id.section_swipe_refresh_layout, 7);
        VIEW_ID_MAP.put(R.id.section_widget_recycler_view, 8);
        VIEW_ID_MAP.put(R.id.section_error_screen, 9);
        VIEW_ID_MAP.put(R.id.section_loading_container_frame_layout, 10);
        VIEW_ID_MAP.put(R.id.section_bottom_navigation_view, 11);
    }

    public final CoordinatorLayout sectionCoordinatorLayout;
    public final AppBarLayout sectionAppBarLayout;
    public final CollapsingToolbarLayout sectionCollapsingToolbarLayout;
    public final MaterialToolbar sectionToolbar;
    public final View sectionImmersiveToolbarGradientBackgroundView;
    public final ImmersiveToolbar sectionImmersiveToolbar;
    public final ImmersiveTabLayout sectionImmersiveTabLayout;
    public final SwipeRefreshLayout sectionSwipeRefreshLayout;
    public final WidgetRecyclerView sectionWidgetRecyclerView;
    public final ErrorScreenView sectionErrorScreen;
    public final FrameLayout sectionLoadingContainerFrameLayout;
    public final NewsBottomNavigationView sectionBottomNavigationView;

    // bit 0: rebind everything
    private long mDirtyFlags = -1L;

    public FragmentSectionBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root and the 11 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_ID_MAP));
    }

    private FragmentSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.sectionCoordinatorLayout = (CoordinatorLayout) bindings[0];
        this.sectionAppBarLayout = (AppBarLayout) bindings[1];
        this.sectionCollapsingToolbarLayout = (CollapsingToolbarLayout) bindings[2];
        this.sectionToolbar = (MaterialToolbar) bindings[3];
        this.sectionImmersiveToolbarGradientBackgroundView = (View) bindings[4];
        this.sectionImmersiveToolbar = (ImmersiveToolbar) bindings[5];
        this.sectionImmersiveTabLayout = (ImmersiveTabLayout) bindings[6];
        this.sectionSwipeRefreshLayout = (SwipeRefreshLayout) bindings[7];
        this.sectionWidgetRecyclerView = (WidgetRecyclerView) bindings[8];
        this.sectionErrorScreen = (ErrorScreenView) bindings[9];
        this.sectionLoadingContainerFrameLayout = (FrameLayout) bindings[10];
        this.sectionBottomNavigationView = (NewsBottomNavigationView) bindings[11];
        // The layout tag has served to find the root; cleared so it is not taken for a binding
        // tag later.
        this.sectionCoordinatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * The root view, typed as the layout's coordinator layout.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return sectionCoordinatorLayout;
    }

    // nothing is bound, only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Inflates fragment_section into the parent (or only against it) and returns its binding.
     */
    public static FragmentSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_section, root, attachToRoot);
    }
}
