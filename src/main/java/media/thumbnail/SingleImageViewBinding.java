/*
 * Holds a single ImageView from the tallelin_item_media_item_add layout as a final field; the
 * subclass takes it from slot 0, the root itself, and binds no variables.
 */
package media.thumbnail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.ImageView;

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

  /**
   * Inflates tallelin_item_media_item_add into the parent (or only against it) and returns its binding.
   */
  public static SingleImageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // No binding component is passed, and the result is typed as this abstract class whatever
    // subclass the library creates.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tallelin_item_media_item_add, root, attachToRoot, null);
  }
}
