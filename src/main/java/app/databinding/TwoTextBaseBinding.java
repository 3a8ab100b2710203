/*
 * Abstract data-binding holder for the sport_live_event_large_formula1_stage layout, which has two
 * text views. Subclasses pass them in, and the static inflate method creates the layout through
 * the data-binding library.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TwoTextBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView firstText;

  public final TextView secondText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public TwoTextBaseBinding(Object _bindingComponent, View _root,
      TextView firstText, TextView secondText) {
    // Local field count 0: no observable fields are watched.
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Inflates sport_live_event_large_formula1_stage into the parent (or only against it) and returns its binding.
   */
  public static TwoTextBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // A null binding component selects the default one, and the app's binding mapper picks the
    // concrete class.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.sport_live_event_large_formula1_stage, root, attachToRoot, null);
  }
}
