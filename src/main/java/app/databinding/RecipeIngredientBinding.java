/*
 * Binds the ingredient row layout. mapBindings builds a three-slot array from the root: slot 0 is
 * the container, slot 1 the amount text and slot 2 the name text, as set in sViewsWithIds. The
 * private constructor passes these to the base, clears the container's layout tag, tags the root
 * with this binding and requests a first rebind. Since the layout binds no variables,
 * executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import ch.blick.news.fr.R;

public final class RecipeIngredientBinding extends RecipeIngredientBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public RecipeIngredientBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, RecipeIngredientBinding.sViewsWithIds));
    }

    private RecipeIngredientBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fields take amount from slot 1, container from slot 0 and name from slot 2. Changing
        // an id's index in sViewsWithIds therefore changes which field receives that view.
        super(bindingComponent, root, (TextView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.ingredientContainer.setTag((Object) null);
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

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.recipe_ingredient_amount_text, 1);
        RecipeIngredientBinding.sViewsWithIds.put(R.id.recipe_ingredient_name_text, 2);
    }

    /**
     * Inflates recipe_ingredient into the parent (or only against it) and returns its binding.
     */
    public static RecipeIngredientBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.recipe_ingredient, root, attachToRoot, null);
    }
}
