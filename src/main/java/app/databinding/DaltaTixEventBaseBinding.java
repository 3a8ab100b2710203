/*
 * Base binding for a competitor row. It holds the row's linear layout and its text view, and its
 * static inflate builds the matching binding from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DaltaTixEventBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int FIELD_COUNT = 0;

  public final LinearLayout container;

  public final TextView competitorText;

  /**
   * Unlike the other bindings, this constructor takes the root view first and the binding
   * component last, and it reorders them for the base class.
   */
  public DaltaTixEventBaseBinding(View _root, LinearLayout container, TextView competitorText,
                                   Object _bindingComponent) {
    super(_bindingComponent, _root, FIELD_COUNT);
    this.container = container;
    this.competitorText = competitorText;
  }

  /**
   * Inflates sport_live_event_large_tennis_item_competitor into the parent (or only against it) and returns its binding.
   */
  public static DaltaTixEventBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, ch.blick.news.fr.R.layout.sport_live_event_large_tennis_item_competitor, root, attachToRoot, null);
  }
}
