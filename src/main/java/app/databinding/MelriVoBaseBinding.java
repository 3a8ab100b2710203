/*
 * Abstract data-binding holder for a LinearLayout of headline texts: catchword, title, lead, and
 * published and updated times. Subclasses pass the views in, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MelriVoBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView catchwordText;

  public final LinearLayout container;

  public final TextView leadText;

  public final TextView titleText;

  public final TextView updatedText;

  public final TextView publishedText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Five of the six parameters are TextViews, so a swap still compiles. The order is catchword,
   * container, lead, title, updated, published.
   */
  public MelriVoBaseBinding(Object _bindingComponent, View _root,
      TextView catchwordText, LinearLayout container,
      TextView leadText, TextView titleText, TextView updatedText,
      TextView publishedText) {
    super(_bindingComponent, _root, 0);
    this.catchwordText = catchwordText;
    this.container = container;
    this.leadText = leadText;
    this.titleText = titleText;
    this.updatedText = updatedText;
    this.publishedText = publishedText;
  }
}
