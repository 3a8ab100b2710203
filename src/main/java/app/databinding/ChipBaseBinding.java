/*
 * Abstract data-binding holder whose only named view is a Chip. Subclasses find the chip and pass
 * it in with the root, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.chip.Chip;

public abstract class ChipBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final Chip chip;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ChipBaseBinding(Object _bindingComponent, View _root,
      Chip chip) {
    super(_bindingComponent, _root, 0);
    this.chip = chip;
  }
}
