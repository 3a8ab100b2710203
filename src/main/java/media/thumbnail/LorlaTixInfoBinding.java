/*
 * Exposes the views of the tallelin_fragment_story_contact_info layout as final fields: a toolbar,
 * name and phone inputs each with their own input layout, anonymous and terms checkboxes with a
 * divider, a terms error text and a send button. The views are located before construction and
 * passed in, and inflate() is how callers get an instance.
 */
package media.thumbnail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ch.blick.news.tallelin.ui.customview.TallelinTextInputLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LorlaTixInfoBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Typed as a plain View, so any view class placed in that spot fits.
   */
  public final CheckBox anonymousCheckBox;

  public final View checkboxDivider;

  public final TextInputEditText nameEditText;

  public final TallelinTextInputLayout nameLayout;

  public final TextInputEditText phoneEditText;

  public final TallelinTextInputLayout phoneLayout;

  public final MaterialButton sendButton;

  public final CheckBox termsCheckBox;

  public final TextView termsErrorTextView;

  public final MaterialToolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameters run in alphabetical order of field name rather than layout order, so a subclass
   * must match each argument to its parameter.
   */
  public LorlaTixInfoBinding(Object _bindingComponent, View _root,
      CheckBox anonymousCheckBox, View checkboxDivider, TextInputEditText nameEditText,
      TallelinTextInputLayout nameLayout, TextInputEditText phoneEditText,
      TallelinTextInputLayout phoneLayout, MaterialButton sendButton, CheckBox termsCheckBox,
      TextView termsErrorTextView, MaterialToolbar toolbar) {
    // No observed fields are declared, so no field listeners are kept.
    super(_bindingComponent, _root, 0);
    this.anonymousCheckBox = anonymousCheckBox;
    this.checkboxDivider = checkboxDivider;
    this.nameEditText = nameEditText;
    this.nameLayout = nameLayout;
    this.phoneEditText = phoneEditText;
    this.phoneLayout = phoneLayout;
    this.sendButton = sendButton;
    this.termsCheckBox = termsCheckBox;
    this.termsErrorTextView = termsErrorTextView;
    this.toolbar = toolbar;
  }

  /**
   * Inflates tallelin_fragment_story_contact_info into the parent (or only against it) and returns its binding.
   */
  public static LorlaTixInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // No binding component is passed to the inflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tallelin_fragment_story_contact_info, root, attachToRoot, null);
  }
}
