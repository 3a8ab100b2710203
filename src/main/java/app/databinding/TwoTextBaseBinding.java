package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds two TextViews, passed first then second.
 */
public abstract class TwoTextBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView firstText;

  public final TextView secondText;

  static {
    // No observable fields, so the superclass gets a count of 0.
    LOCAL_FIELD_COUNT = 0;
  }

  public TwoTextBaseBinding(Object _bindingComponent, View _root,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
