/*
 * Abstract data-binding holder for a layout with a primary button and title, detail and counter
 * texts. Subclasses locate these views and pass them to the constructor, which keeps them in final
 * fields. The static inflate method creates the layout through the data-binding library, and no
 * observable fields are tracked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;
import com.google.android.material.button.MaterialButton;

public abstract class CommentingActionsBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final TextView counterText;

  public final TextView detailText;

  public final MaterialButton primaryButton;

  public final TextView titleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public CommentingActionsBaseBinding(Object _bindingComponent, View _root,
      MaterialButton primaryButton, TextView titleText,
      TextView detailText, TextView counterText) {
    // The literal 0 is the local field count and matches LOCAL_FIELD_COUNT, so the base class
    // watches no observable fields.
    super(_bindingComponent, _root, 0);
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.detailText = detailText;
    this.counterText = counterText;
  }

  /**
   * Inflates consent_require into the parent (or only against it) and returns its binding.
   */
  public static CommentingActionsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // A null component selects the default binding component, and the app's binding mapper picks
    // the concrete class returned for this layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.consent_require, root, attachToRoot, null);
  }
}
