/*
 * Exposes two views of the tallelin_media_item_view layout, a ShapeableImageView and an
 * AppCompatImageButton held as actionButton, as final fields set once in the constructor;
 * inflate() is how callers get an instance.
 */
package media.thumbnail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeableImageBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final AppCompatImageButton actionButton;

  public final ShapeableImageView shapeImageView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The subclass takes the image from slot 0 and the button from slot 1 of its mapped views.
   */
  public ShapeableImageBinding(Object _bindingComponent, View _root,
      AppCompatImageButton actionButton, ShapeableImageView shapeImageView) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.shapeImageView = shapeImageView;
  }

  /**
   * Inflates tallelin_media_item_view into the parent (or only against it) and returns its binding.
   */
  public static ShapeableImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // No binding component is passed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tallelin_media_item_view, root, attachToRoot, null);
  }
}
