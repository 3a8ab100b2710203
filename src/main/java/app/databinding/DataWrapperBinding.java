/*
 * Creates the binding for a wrapper layout: it finds the root FrameLayout, a CmpAwareWebView and a
 * loading-indicator container in one pass over the tree and hands them to its base class. A single
 * flag tracks whether a rebind is pending; invalidateAll sets it and schedules one, and
 * executeBindings clears it without giving any view a value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class DataWrapperBinding extends ZalnoMexBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.data_wrapper_cmp_aware_web_view, 1);
        sViewsWithIds.put(R.id.data_wrapper_loading_indicator_container, 2);
    }

    public DataWrapperBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the root, 1 and 2 for the ids in sViewsWithIds; a view whose id is
        // not found leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DataWrapperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: web view from slot 1, root FrameLayout from slot 0,
        // loading container from slot 2.
        super(bindingComponent, root, (CmpAwareWebView) bindings[1], (FrameLayout) bindings[0], (FrameLayout) bindings[2]);
        this.headerContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // Called outside the lock; requestRebind schedules a rebind for a later frame rather than
        // running executeBindings now.
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Inflates data_wrapper into the parent (or only against it) and returns its binding.
     */
    public static DataWrapperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.data_wrapper, root, attachToRoot, null);
    }
}
