/*
 * Binds a layout built from a SwipeRefreshLayout, an app bar, a header WidgetRecyclerView, a
 * TabLayout and a ViewPager2, and hands each view to NewsListBaseBinding. The public constructor
 * has mapBindings fill five slots. viewsWithIds places the four ID'd views at 1–4, and the
 * swipe-refresh view sits in slot 0. The private constructor then casts the slots into the order
 * the base constructor expects. Nothing is bound from data, so the dirty flag only records that a
 * rebind is pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import ch.blick.news.fr.R;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ArticleBindingImpl extends NewsListBaseBinding {
    /**
     * Maps each view ID to its slot in the array mapBindings returns; slot 0 is not listed here
     * and holds the swipe-refresh view.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * -1L marks every bit pending, but only until the constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.article_tabs_app_bar_layout, 1);
        sparseIntArray.put(R.id.header_widget_recycler_view, 2);
        sparseIntArray.put(R.id.article_tab_layout, 3);
        sparseIntArray.put(R.id.article_view_pager, 4);
    }

    public ArticleBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewsWithIds));
    }

    private ArticleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] data) {
        super(dataBindingComponent, view,
                ((TabLayout) data[3]),
                ((AppBarLayout) data[1]),
                ((ViewPager2) data[4]),
                ((WidgetRecyclerView) data[2]),
                ((SwipeRefreshLayout) data[0]));
        this.newsSwipeRefresh.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings only checks for a nonzero value, and executeBindings clears it to
            // 0.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void refreshContent() {
    }
}
