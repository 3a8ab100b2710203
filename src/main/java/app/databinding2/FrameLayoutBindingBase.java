package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base class that exposes only a FrameLayout container. It registers no observed fields.
 */
public abstract class FrameLayoutBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final FrameLayout container;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public FrameLayoutBindingBase(Object _bindingComponent, View _root,
      FrameLayout container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}
