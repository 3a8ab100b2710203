/*
 * Binds the list footer layout and tags its root with the binding. The constructor maps the
 * layout's views into a three-slot array, passes the indicator in slot 1 and the retry button in
 * slot 2 to the base, and then schedules a first rebind. No variables are bound, so the dirty
 * flags only record whether a rebind is pending: invalidateAll sets them and executeBindings
 * clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for the widget list's footer (widget_footer_view_item): progress bar and retry button
 * under a LinearLayout root at slot 0.
 */
public final class WidgetFooterViewItemBinding extends RetryLoadingBindingBase {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.progress_bar, 1);
        VIEW_ID_MAP.put(R.id.retry_button, 2);
    }

    public WidgetFooterViewItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are three slots: the root at 0, plus the two ids from VIEW_ID_MAP at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    private WidgetFooterViewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (LoadingIndicatorView) bindings[1], (MaterialButton) bindings[2], bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single set bit is enough to make hasPendingBindings return true.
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

    private long mDirtyFlags = 0xffffffffffffffffL;
}
