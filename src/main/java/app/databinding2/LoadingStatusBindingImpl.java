/*
 * Binds a layout with several root views. mapBindings scans the whole array into two slots, with
 * the loading indicator at 0 and the status text at 1, and views[0] serves as the binding's root.
 * No values are bound, so executeBindings only resets the pending flag that invalidateAll sets.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class LoadingStatusBindingImpl extends LoadingStatusBinding {
    public long dirtyFlags = -1L;

    public LoadingStatusBindingImpl(DataBindingComponent dataBindingComponent, View[] views) {
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 2, null, null));
    }

    private LoadingStatusBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] data) {
        super(dataBindingComponent, views[0],
                ((LoadingIndicatorView) data[0]),
                ((TextView) data[1]));
        this.loadingIndicator.setTag(null);
        this.statusText.setTag(null);
        // Tags every root view with this binding, since no single root carries the tag.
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
