package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Abstract holder whose only view is a root LinearLayout.
 */
public abstract class RootLayoutBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int FIELD_COUNT = 0;

  public final LinearLayout container;

  public RootLayoutBaseBinding(Object _bindingComponent, View _root, LinearLayout container) {
    // No fields are observed, so the count is zero.
    super(_bindingComponent, _root, FIELD_COUNT);
    this.container = container;
  }
}
