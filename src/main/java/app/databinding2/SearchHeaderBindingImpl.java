/*
 * Binds the multi-root search header. mapBindings scans the root array into five slots, placing
 * the edit text at 4 through viewsWithIds. The other views, including a plain View at slot 3 kept
 * as searchHeaderView, come from the layout's binding tags. views[0] becomes the binding's root,
 * setRootTag tags every root, and the overrides only move the pending flag between 1 and 0.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class SearchHeaderBindingImpl extends SearchHeaderBinding {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;
    /**
     * Slot 3 of the mapped views; the base class has no field for it, so it is held here.
     */
    public final View searchHeaderView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.search_header_view_edit_text, 4);
    }

    public SearchHeaderBindingImpl(DataBindingComponent dataBindingComponent, View[] views) {
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 5, null, viewsWithIds));
    }

    private SearchHeaderBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] data) {
        super(dataBindingComponent, views[0],
                ((TextInputEditText) data[4]),
                ((TextView) data[2]),
                ((MaterialButton) data[1]),
                ((TextInputLayout) data[0]));
        View view = (View) data[3];
        this.searchHeaderView = view;
        // Clears the binding tag on each tag-mapped view. The edit text is not cleared, because it
        // was found by ID.
        view.setTag(null);
        this.headerText.setTag(null);
        this.searchButton.setTag(null);
        this.searchInputLayout.setTag(null);
        setRootTag(views);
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
