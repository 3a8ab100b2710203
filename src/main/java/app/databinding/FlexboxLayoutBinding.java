/*
 * Binds the recipe_tags layout, whose root view is itself the FlexboxLayout handed to the parent
 * binding; no variables are bound, so the binding only tracks whether a rebind is pending.
 */
package app.databinding;

import android.view.View;

import ch.blick.news.fr.R;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexboxLayoutBinding extends FlexboxBinding {

    /**
     * Starts at -1, which is nonzero, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1;

    public FlexboxLayoutBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // No id map is given and one slot is requested, so slot 0 holds the root, which is the
        // FlexboxLayout itself.
        super(bindingComponent, root, (FlexboxLayout) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        flexboxLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Marks the binding dirty, then asks requestRebind() to schedule a rebind.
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

    /**
     * Inflates recipe_tags into the parent (or only against it) and returns its binding.
     */
    public static FlexboxLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.recipe_tags, root, attachToRoot, null);
    }
}
