/*
 * Base binding for the tabbed news list: an app bar, a tab layout, a pager, a header widget
 * recycler view and a swipe-refresh layout. Each is stored once and can also be reached through a
 * getter under another name. Subclasses must implement refreshContent. The static inflate returns
 * the binding the library maps its layout to, typed as this base class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class NewsListBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ViewPager2 newsPager;
    @NonNull
    public final WidgetRecyclerView newsRecyclerView;
    @NonNull
    public final SwipeRefreshLayout newsSwipeRefresh;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Parameter order (tabs, app bar, pager, recycler, refresh) differs from field order, so a
     * subclass must pass its views in this order.
     */
    public NewsListBaseBinding(Object _bindingComponent, View _root, TabLayout tabLayout,
        AppBarLayout appBar, ViewPager2 newsPager, WidgetRecyclerView newsRecyclerView,
        SwipeRefreshLayout newsSwipeRefresh) {
        super(_bindingComponent, _root, 0);
        this.tabLayout = tabLayout;
        this.appBar = appBar;
        this.newsPager = newsPager;
        this.newsRecyclerView = newsRecyclerView;
        this.newsSwipeRefresh = newsSwipeRefresh;
    }

    /** The article tabs view's names for the views above. */
    public SwipeRefreshLayout getSwipeRefresh() { return newsSwipeRefresh; }
    /**
     * Each getter returns a final field, so it gives the same view for the whole life of the
     * binding.
     */
    public ViewPager2 getPager() { return newsPager; }
    public WidgetRecyclerView getHeaderWidgetRecyclerView() { return newsRecyclerView; }
    public AppBarLayout getWelbeRexAppBarLayout() { return appBar; }
    public TabLayout getArticleTabLayout() { return tabLayout; }

    public abstract void refreshContent();

    /**
     * Inflates article_content_tabs into the parent (or only against it) and returns its binding.
     */
    public static NewsListBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast from the generic result throws ClassCastException if the layout maps to a
        // binding outside this hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.article_content_tabs, root, attachToRoot, null);
    }
}
