/*
 * Wraps an inflated debug row so callers reach its two text views through fields instead of
 * repeated lookups. inflate always inflates unattached, adds the view to the parent only when
 * asked, then passes the root to bind, which finds both views and builds the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.fr.R;

/**
 * View binding of lorrono_ad_sdk_item_debug_recycler: one debug row with a name and a value.
 */
public final class DebugItemBinding {
  private final LinearLayout rootView;

  public final TextView name;

  public final TextView value;

  private DebugItemBinding(LinearLayout rootView, TextView name, TextView value) {
    this.rootView = rootView;
    this.name = name;
    this.value = value;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DebugItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params while
    // the returned view stays the row root.
    View root = inflater.inflate(R.layout.lorrono_ad_sdk_item_debug_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Throws NullPointerException naming the id when the layout lacks one of the two text views.
  public static DebugItemBinding bind(View rootView) {
    TextView name = rootView.findViewById(R.id.name);
    if (name == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.name));
    }
    TextView value = rootView.findViewById(R.id.value);
    if (value == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.value));
    }
    // The cast expects the layout root to be a LinearLayout; any other root fails here with
    // ClassCastException.
    return new DebugItemBinding((LinearLayout) rootView, name, value);
  }
}
