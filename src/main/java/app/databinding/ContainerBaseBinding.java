package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Gives subclasses a single LinearLayout container.
 */
public abstract class ContainerBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final LinearLayout containerLayout;

  static {
    STABILITY = 0;
  }

  public ContainerBaseBinding(Object bindingComponent, View root,
      LinearLayout containerLayout) {
    // The third argument is 0 here too.
    super(bindingComponent, root, 0);
    this.containerLayout = containerLayout;
  }
}
