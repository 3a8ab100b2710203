/*
 * Base binding holding a single TextView. inflate() inflates the recipe_source layout, and the
 * data-binding mapper decides which binding class wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final TextView textView;

  static {
    STABILITY = 0;
  }

  public TextOnlyBaseBinding(Object bindingComponent, View root,
      TextView textView) {
    super(bindingComponent, root, 0);
    this.textView = textView;
  }

    /**
     * Inflates the recipe_source layout; the data-binding mapper makes the binding of its root.
     */
    public static TextOnlyBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent. The result is cast to TextOnlyBaseBinding, so a layout
        // that maps to another type fails with ClassCastException.
        return inflateInternal(inflater, R.layout.recipe_source, root, attachToRoot, null);
    }
}
