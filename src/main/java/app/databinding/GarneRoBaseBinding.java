/*
 * Abstract data-binding holder for an image with catchword, title and credit texts. Subclasses
 * pass the views in, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class GarneRoBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView catchwordText;

  public final TextView creditText;

  public final ImageView image;

  public final TextView titleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Parameter order is image, catchword, credit, title, which differs from the field order.
   */
  public GarneRoBaseBinding(Object _bindingComponent, View _root,
      ImageView image, TextView catchwordText, TextView creditText,
      TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.catchwordText = catchwordText;
    this.creditText = creditText;
    this.titleText = titleText;
  }
}
