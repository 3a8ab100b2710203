/*
 * Base binding for a layout whose only kept view is a LinearLayout, which a subclass pulls from
 * the inflated tree. inflate() lets the data-binding mapper choose the concrete binding for the
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final LinearLayout containerLayout;

  static {
    STABILITY = 0;
  }

  public ContainerBaseBinding(Object bindingComponent, View root,
      LinearLayout containerLayout) {
    super(bindingComponent, root, 0);
    this.containerLayout = containerLayout;
  }

  /**
   * Inflates sport_live_event_large_formula1_racers into the parent (or only against it) and returns its binding.
   */
  public static ContainerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The generic result is cast to ContainerBaseBinding, so the layout must map to a subclass of
    // it or the call throws ClassCastException.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.sport_live_event_large_formula1_racers, root, attachToRoot, null);
  }
}
