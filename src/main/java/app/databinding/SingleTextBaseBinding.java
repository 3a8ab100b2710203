package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Holds a single TextView for layouts with one text.
 */
public abstract class SingleTextBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView textView;

  static {
    // No observable fields, so the superclass gets a count of 0.
    LOCAL_FIELD_COUNT = 0;
  }

  public SingleTextBaseBinding(Object _bindingComponent, View _root,
      TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
}
