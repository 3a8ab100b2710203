/*
 * Abstract binding for the recipe_steps_title layout that names no views and holds no fields;
 * RecipeStepsTitleBindingImpl does the mapping and tagging.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecipeStepsTitleBinding extends ViewDataBinding {

    public RecipeStepsTitleBinding(Object _bindingComponent, View _root) {
        // No observable fields are watched.
        super(_bindingComponent, _root, 0
        );
    }

    /**
     * Inflates the recipe_steps_title layout; the data-binding mapper makes the binding of its root.
     */
    public static RecipeStepsTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No DataBindingComponent is passed.
        return inflateInternal(inflater, R.layout.recipe_steps_title, root, attachToRoot, null);
    }
}
