/*
 * Binding for the sport_table layout, whose only mapped view is the root LinearLayout. The
 * constructor maps one slot, passes slot 0 to LinearLayoutBindingBase, clears its tag, links the
 * root view to this binding and queues a rebind. Having no variables, it only moves dirtyFlags
 * between 1 on invalidation and 0 after executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import ch.blick.news.fr.R;
import androidx.databinding.DataBindingComponent;

public final class LinearLayoutBinding extends LinearLayoutBindingBase {

    public long dirtyFlags = -1;

    public LinearLayoutBinding(DataBindingComponent component, View rootView) {
        // Slot 0 is both the root and the only mapped view, so no id table is passed and
        // mapBindings runs inside the super call's argument.
        super(component, rootView, (LinearLayout) mapBindings(component, rootView, 1, null, null)[0]);
        rootLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Inflates sport_table into the parent (or only against it) and returns its binding.
     */
    public static LinearLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.sport_table, root, attachToRoot, null);
    }
}
