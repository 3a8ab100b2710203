/*
 * Abstract data-binding holder for the recipe_step_name layout, whose one named view is a
 * TextView. Subclasses pass it in, and the static inflate method lets the data-binding library
 * build the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

public abstract class RecipeStepNameBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView textView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public RecipeStepNameBinding(Object _bindingComponent, View _root,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

    /**
     * Inflates the recipe_step_name layout; the data-binding mapper makes the binding of its root.
     */
    public static RecipeStepNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the view is returned unattached and root is used only for
        // layout params.
        return inflateInternal(inflater, R.layout.recipe_step_name, root, attachToRoot, null);
    }
}
