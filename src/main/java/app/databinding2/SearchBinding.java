/*
 * Binding for the search layout, whose root FrameLayout is kept as searchContainer. Eight ids map
 * to slots 1 to 8. The private constructor passes the search views to SearchBindingBase and stores
 * the root itself. No variables are bound, so the dirty flag only records that a rebind is
 * pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;
import ch.blick.news.news.search.ui.header.SearchHeaderView;
import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.news.ui.recyclerview.WidgetRecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class SearchBinding extends SearchBindingBase  {

    /**
     * The slot numbers are the indexes the private constructor reads. The root has no entry and
     * sits at slot 0.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.search_toolbar, 1);
        VIEW_ID_MAP.put(R.id.search_coordinator_layout, 2);
        VIEW_ID_MAP.put(R.id.search_app_bar, 3);
        VIEW_ID_MAP.put(R.id.search_header_view, 4);
        VIEW_ID_MAP.put(R.id.search_no_results_text_view, 5);
        VIEW_ID_MAP.put(R.id.search_widget_recycler_view, 6);
        VIEW_ID_MAP.put(R.id.search_loading_indicator, 7);
        VIEW_ID_MAP.put(R.id.search_error_screen, 8);
    }

    /**
     * The root view from slot 0, kept here because SearchBindingBase has no field for it.
     */
    public final FrameLayout searchContainer;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and slots 1 to 8 from VIEW_ID_MAP.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null,
                        VIEW_ID_MAP)
        );
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
            , (ErrorScreenView) bindings[8]
            , (SearchHeaderView) bindings[4]
            , (LoadingIndicatorView) bindings[7]
            , (TextView) bindings[5]
            , (MaterialToolbar) bindings[1]
            , (WidgetRecyclerView) bindings[6]
        );
        // Assigned after the super call, since Java allows no field assignment before the
        // superclass constructor runs.
        this.searchContainer = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used for the root. The root then keeps only the
        // R.id.dataBinding tag set next.
        this.searchContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks one pending rebind. executeBindings clears the flag and sets nothing else.
                mDirtyFlags = 0x1L;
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
