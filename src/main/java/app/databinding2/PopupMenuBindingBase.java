/*
 * Abstract binding for the user popup window. It stores seven view references, from the two
 * separators to the user, service, subscription and logout items, and offers a static inflate
 * helper.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PopupMenuBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final View lastSeparator;

  public final TextView logoutItem;

  public final TextView changeSubscriptionItem;

  public final LinearLayout myServiceItem;

  public final LinearLayout userItem;

  public final TextView userText;

  public final View separator;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public PopupMenuBindingBase(Object _bindingComponent, View _root,
      View lastSeparator, TextView logoutItem, TextView changeSubscriptionItem,
      LinearLayout myServiceItem, LinearLayout userItem, TextView userText, View separator) {
    // The 0 means no observable objects are tracked, which matches LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.lastSeparator = lastSeparator;
    this.logoutItem = logoutItem;
    this.changeSubscriptionItem = changeSubscriptionItem;
    this.myServiceItem = myServiceItem;
    this.userItem = userItem;
    this.userText = userText;
    this.separator = separator;
  }

  /**
   * Inflates user_popup_window without a parent and returns its binding.
   */
  public static PopupMenuBindingBase inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a detached view with no parent layout
    // parameters. The final null means no DataBindingComponent is used.
    return ViewDataBinding.inflateInternal(inflater, R.layout.user_popup_window, null, false, null);
  }
}
