package media.thumbnail;

import android.view.View;
import android.widget.ImageView;

/**
 * Base for a layout whose root is the single image view.
 */
public abstract class SingleImageViewBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ImageView imageView;

  static {
    DEFAULT_VALUE = 0;
  }

  public SingleImageViewBinding(Object _bindingComponent, View _root,
      ImageView imageView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
  }
}
