/*
 * Binds a layout whose only mapped view is its LinearLayout root. No id table is passed, so the
 * one-slot array from the mapper holds just the root, which goes to the base class. The
 * constructor then clears the root's tag, stores the binding on the root and requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import ch.blick.news.fr.R;

public final class SportLiveEventLargeTennisCompetitorsBindingImpl extends LinearLayoutBaseBinding
{

    public long dirtyFlags;

    public SportLiveEventLargeTennisCompetitorsBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        super(dataBindingComponent, root, (LinearLayout)androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, root, 1, null, null)[0]);
        dirtyFlags = -1L;
        linearLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }


}
