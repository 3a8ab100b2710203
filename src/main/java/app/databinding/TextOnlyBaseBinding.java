package app.databinding;

import android.view.View;
import android.widget.TextView;

import e1.e_2;

/**
 * Gives subclasses a single text view.
 */
public abstract class TextOnlyBaseBinding extends e_2 {
  public static final int STABILITY;

  public final TextView textView;

  static {
    STABILITY = 0;
  }

  public TextOnlyBaseBinding(Object bindingComponent, View root,
      TextView textView) {
    // The third argument is 0, as in the other bases.
    super(bindingComponent, root, 0);
    this.textView = textView;
  }
}
