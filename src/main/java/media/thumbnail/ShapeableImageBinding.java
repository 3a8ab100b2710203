package media.thumbnail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for a multi-root layout with an image view and an action button on top.
 */
public abstract class ShapeableImageBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final AppCompatImageButton actionButton;

  public final ShapeableImageView shapeImageView;

  static {
    DEFAULT_VALUE = 0;
  }

  public ShapeableImageBinding(Object _bindingComponent, View _root,
      AppCompatImageButton actionButton, ShapeableImageView shapeImageView) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.shapeImageView = shapeImageView;
  }
}
