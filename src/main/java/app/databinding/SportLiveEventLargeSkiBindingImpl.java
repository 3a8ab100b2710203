/*
 * Implements the large ski live-event binding for a layout whose root is a FrameLayout container.
 * The root is mapped, its tag is cleared, it is tagged with this binding and the binding is marked
 * dirty; executeBindings only clears the flag.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.fr.R;

public final class SportLiveEventLargeSkiBindingImpl extends SportLiveEventLargeSkiBinding {

    /**
     * Nonzero from construction until executeBindings runs, which is the value hasPendingBindings
     * checks.
     */
    public long dirtyFlags = -1;

    public SportLiveEventLargeSkiBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, (FrameLayout) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, so the first rebind is requested only once the views are set and the root
        // is tagged.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Flags the binding for a full rebind before requestRebind() is called.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
