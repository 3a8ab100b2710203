/*
 * Abstract binding base for a layout with an action button and a message text. It keeps both view
 * references and declares an empty-state setter that each subclass must implement.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonTextBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final MaterialButton actionButton;

  public final TextView messageText;

  public Boolean mEmptyState;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Stores the two views as given. The 0 passed up means no observable local fields are tracked,
   * which matches LOCAL_FIELD_COUNT.
   */
  public ButtonTextBindingBase(Object _bindingComponent, View _root,
      MaterialButton actionButton, TextView messageText) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  public abstract void setEmptyState(Boolean emptyState);
}
