/*
 * Base binding that holds two TextViews, a catchword and a title, which a subclass finds in the
 * inflated tree and passes in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeadLineBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final TextView catchwordText;

  public final TextView titleText;

  static {
    STABILITY = 0;
  }

  public HeadLineBaseBinding(Object bindingComponent, View root,
      TextView catchwordText, TextView titleText) {
    super(bindingComponent, root, 0);
    this.catchwordText = catchwordText;
    this.titleText = titleText;
  }
}
