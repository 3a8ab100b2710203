/*
 * Base binding for a LinearLayout that holds a MaterialButton. inflate() inflates the commenting
 * layout, and the data-binding mapper picks the concrete binding class for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class MaterialButtonBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final LinearLayout containerLayout;

  public final MaterialButton button;

  static {
    STABILITY = 0;
  }

  public MaterialButtonBaseBinding(Object bindingComponent, View root,
      LinearLayout containerLayout, MaterialButton button) {
    super(bindingComponent, root, 0);
    this.containerLayout = containerLayout;
    this.button = button;
  }

    /**
     * Inflates the commenting layout; the data-binding mapper makes the binding of its root.
     */
    public static MaterialButtonBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent. The result is cast to MaterialButtonBaseBinding, so the
        // commenting layout has to map to a subclass of it or the call throws ClassCastException.
        return inflateInternal(inflater, R.layout.commenting, root, attachToRoot, null);
    }
}
