/*
 * Binds a layout whose only mapped view is an ImageView at slot 0, which the parent exposes as
 * imageView. There are no binding expressions, so after the constructor schedules the first
 * rebind, executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

public final class AdBrandStudioBindingImpl extends ImageViewBinding {
    /**
     * Starts at -1 so that the binding counts as pending from creation. invalidateAll sets it to 1
     * and executeBindings sets it to 0.
     */
    public long dirtyFlags = -1;

    public AdBrandStudioBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (ImageView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.imageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
