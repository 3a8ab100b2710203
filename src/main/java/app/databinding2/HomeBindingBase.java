package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.HomeFragment;

import ch.blick.news.fr.R;
import ch.blick.news.news.ui.bottomnavigation.NewsBottomNavigationView;
import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.news.ui.immersive.tablayout.ImmersiveTabLayout;
import ch.blick.news.news.ui.immersive.toolbar.ImmersiveToolbar;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Abstract holder for the views of the fragment_home layout and its three bound variables (the
 * title model, the loading and the error flags); HomeBinding supplies each view already cast and
 * applies the variables to the views.
 */
public abstract class HomeBindingBase extends ViewDataBinding {
    public final NewsBottomNavigationView bottomNavigation;
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout homeCollapsingToolbarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ErrorScreenView errorView;
    public final ImmersiveTabLayout tabLayout;
    public final ImmersiveToolbar immersiveToolbar;
    public final View divider;
    public final SwipeRefreshLayout homeSwipeRefreshLayout;
    public final WidgetRecyclerView homeWidgetRecyclerView;

    protected Boolean mLoadingVisible;
    protected HomeFragment.Layout mTitleModel;
    protected Boolean mErrorVisible;

    protected HomeBindingBase(Object bindingComponent, View root,
            NewsBottomNavigationView bottomNavigation, AppBarLayout appBar,
            CollapsingToolbarLayout homeCollapsingToolbarLayout, CoordinatorLayout coordinatorLayout,
            ErrorScreenView errorView, ImmersiveTabLayout tabLayout, ImmersiveToolbar immersiveToolbar,
            View divider, SwipeRefreshLayout homeSwipeRefreshLayout,
            WidgetRecyclerView homeWidgetRecyclerView) {
        // No observable fields: the three variables are set through their setters.
        super(bindingComponent, root, 0);
        this.bottomNavigation = bottomNavigation;
        this.appBar = appBar;
        this.homeCollapsingToolbarLayout = homeCollapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.errorView = errorView;
        this.tabLayout = tabLayout;
        this.immersiveToolbar = immersiveToolbar;
        this.divider = divider;
        this.homeSwipeRefreshLayout = homeSwipeRefreshLayout;
        this.homeWidgetRecyclerView = homeWidgetRecyclerView;
    }

    public abstract void setLoadingVisible(Boolean loadingVisible);

    public abstract void setTitleModel(HomeFragment.Layout titleModel);

    public abstract void setErrorVisible(Boolean errorVisible);

    public Boolean getLoadingVisible() {
        return mLoadingVisible;
    }

    public HomeFragment.Layout getTitleModel() {
        return mTitleModel;
    }

    public Boolean getErrorVisible() {
        return mErrorVisible;
    }

    /**
     * Inflates fragment_home into the parent (or only against it) and returns its binding.
     */
    public static HomeBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot);
    }
}
