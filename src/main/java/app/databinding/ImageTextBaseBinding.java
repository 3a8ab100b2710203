/*
 * Abstract data-binding holder for a ConstraintLayout with two image views and two text views.
 * Subclasses pass the views to the constructor, which keeps them in final fields, and no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ImageTextBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final ConstraintLayout container;

  public final ImageView firstImage;

  public final TextView firstText;

  public final ImageView secondImage;

  public final TextView secondText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Order is container, first text, second text, first image, second image. Swapping same-typed
   * arguments compiles but binds the wrong views.
   */
  public ImageTextBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, TextView firstText,
      TextView secondText, ImageView firstImage, ImageView secondImage) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }
}
