/*
 * Binds a layout whose only mapped view is its root LinearLayout. mapBindings is asked for one
 * slot with no id table, and slot 0 becomes the base class's bulletPointsContainer. The
 * constructor then clears that view's tag, stores this binding on the root and requests a first
 * rebind, which only resets the dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

public final class LinearContainerBinding extends RootLayoutBaseBinding {
    public long mDirtyFlags;

    public LinearContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.mDirtyFlags = -1;
        this.bulletPointsContainer.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
