/*
 * Wraps a debug title row whose layout root is itself the text view, so one view fills both the
 * root and the title field. inflate adds the view to the parent only when asked, then bind casts
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.blick.news.fr.R;

/**
 * View binding of lorrono_ad_sdk_item_debug_title_recycler, whose root is the title text view.
 */
public final class DebugTitleBinding {
  private final TextView rootView;

  public final TextView title;

  private DebugTitleBinding(TextView rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static DebugTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lorrono_ad_sdk_item_debug_title_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DebugTitleBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails this cast with ClassCastException; no child lookup is
    // done.
    TextView title = (TextView) rootView;
    return new DebugTitleBinding(title, title);
  }
}
