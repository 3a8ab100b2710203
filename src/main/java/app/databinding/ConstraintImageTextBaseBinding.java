/*
 * Abstract data-binding holder for a ConstraintLayout with an image and title, subtitle, detail
 * and counter texts. Subclasses pass the six views to the constructor, which keeps them in final
 * fields, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintImageTextBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView counterText;

  public final ConstraintLayout container;

  public final ImageView image;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Parameter order differs from field order: title, container, subtitle, image, detail, counter.
   * The four TextViews can be swapped without a compile error.
   */
  public ConstraintImageTextBaseBinding(Object _bindingComponent, View _root,
      TextView titleText, ConstraintLayout container, TextView subtitleText,
      ImageView image, TextView detailText,
      TextView counterText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.container = container;
    this.subtitleText = subtitleText;
    this.image = image;
    this.detailText = detailText;
    this.counterText = counterText;
  }
}
