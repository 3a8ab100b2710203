/*
 * Base binding for a layout that exposes no views or variables; subclasses pass only the component
 * and the root.
 */
package media.thumbnail;

import android.view.View;

public abstract class FrameLayoutBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public FrameLayoutBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
