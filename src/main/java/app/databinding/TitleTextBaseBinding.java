package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Gives subclasses a single title view and nothing else.
 */
public abstract class TitleTextBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final TextView titleText;

  static {
    STABILITY = 0;
  }

  public TitleTextBaseBinding(Object bindingComponent, View root,
      TextView titleText) {
    super(bindingComponent, root, 0);
    this.titleText = titleText;
  }
}
