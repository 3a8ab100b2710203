/*
 * Binds a FrameBaseBinding layout whose only mapped view is its root. mapBindings is called with
 * one slot and no id table, and slot 0, a FrameLayout, becomes container. The constructor clears
 * that view's tag, stores this binding on the root under R.id.dataBinding and calls invalidateAll.
 * The resulting rebind does nothing beyond resetting the dirty flag.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

public final class SportLiveEventLargeFormula1BindingImpl extends FrameBaseBinding {
    public long mDirtyFlags;

    public SportLiveEventLargeFormula1BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.mDirtyFlags = -1;
        this.container.setTag((Object) null);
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
