package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of widget_footer_view_item, the list footer's loading indicator and retry button. The
 * root is slot 0; the two views are slots 1 and 2 by id. There are no variables, so a rebind only
 * clears the dirty flag.
 */
public final class WidgetFooterViewItemBinding extends RetryLoadingBindingBase {
    private static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.progress_bar, 1);
        viewsWithIds.put(R.id.retry_button, 2);
    }

    public WidgetFooterViewItemBinding(DataBindingComponent dataBindingComponent, View rootView) {
        this(dataBindingComponent, rootView, ViewDataBinding.mapBindings(dataBindingComponent, rootView, 3, null, viewsWithIds));
    }

    private WidgetFooterViewItemBinding(DataBindingComponent dataBindingComponent, View rootView, Object[] data) {
        super(rootView, (LoadingIndicatorView) data[1], (MaterialButton) data[2], dataBindingComponent);
        ((LinearLayout) data[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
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
