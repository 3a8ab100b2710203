/*
 * Base binding for a screen with a collapsing app bar, tabs, a toolbar, a bottom navigation, an
 * error view and a widget list under swipe-to-refresh. It holds the ten views and three variables.
 * The constructor only stores the views, and the title, error and loading setters are abstract for
 * the concrete binding to implement.
 */
package app.databinding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeFragment;
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationView;
import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout;
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ImmersiveBindingBase extends androidx.databinding.ViewDataBinding {

    public final NewsBottomNavigationView bottomNavigation;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final ErrorScreenView errorView;
    public final ImmersiveTabLayout tabLayout;
    public final ImmersiveToolbar immersiveToolbar;
    public final View divider;
    public final SwipeRefreshLayout swipeRefresh;
    public final WidgetRecyclerView recyclerView;

    public static final int NO_FLAGS = 0;
    /**
     * These are plain public fields, so assigning them directly requests no rebind.
     */
    public HomeFragment.Layout titleModel;
    public Boolean errorVisible;
    public Boolean loadingVisible;

    public ImmersiveBindingBase(Object bindingComponent, View root, NewsBottomNavigationView bottomNavigation, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, ErrorScreenView errorView, ImmersiveTabLayout tabLayout, ImmersiveToolbar immersiveToolbar, View divider, SwipeRefreshLayout swipeRefresh, WidgetRecyclerView recyclerView) {
        // Passing 0 observable local fields means the base class watches nothing for changes.
        super(bindingComponent, root, 0);
        this.bottomNavigation = bottomNavigation;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.errorView = errorView;
        this.tabLayout = tabLayout;
        this.immersiveToolbar = immersiveToolbar;
        this.divider = divider;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }
    /**
     * The parameter types match the three fields above, so an implementation can store each value
     * as it is.
     */
    public abstract void setTitleModel(HomeFragment.Layout titleModel);
    public abstract void setErrorVisible(Boolean errorVisible);
    public abstract void setLoadingVisible(Boolean loadingVisible);

}
