/*
 * Builds the contact info binding from an inflated tree. The static table assigns each of fourteen
 * view ids a slot from 1 to 14, and mapBindings fills a fifteen-slot array with slot 0 for the
 * root LinearLayout. The private constructor casts selected slots into the ten fields of
 * LorlaTixInfoBinding. No variables are bound, so dirtyFlags is the only state; invalidateAll()
 * sets it and executeBindings() clears it, both under the instance lock.
 */
package media.thumbnail;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.fr.R;
import ch.blick.news.tallelin.ui.customview.TallelinTextInputLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class LorlaTixInfoBindingImpl extends LorlaTixInfoBinding {
  public static final SparseIntArray lorlaTixViewIds = new SparseIntArray();
  static {
    // The toolbar id has no story_contact_info prefix; it takes slot 1.
    lorlaTixViewIds.put(R.id.toolbar, 1);
    lorlaTixViewIds.put(R.id.story_contact_info_title_text_view, 2);
    lorlaTixViewIds.put(R.id.story_contact_info_counter_text_view, 3);
    lorlaTixViewIds.put(R.id.story_contact_info_name_label_text_view, 4);
    lorlaTixViewIds.put(R.id.story_contact_info_name_text_input_layout, 5);
    lorlaTixViewIds.put(R.id.story_contact_info_name_text_input_edit_text, 6);
    lorlaTixViewIds.put(R.id.story_contact_info_phone_label_text_view, 7);
    lorlaTixViewIds.put(R.id.story_contact_info_phone_text_input_layout, 8);
    lorlaTixViewIds.put(R.id.story_contact_info_phone_text_input_edit_text, 9);
    lorlaTixViewIds.put(R.id.story_contact_info_anonymous_checkbox, 10);
    lorlaTixViewIds.put(R.id.story_contact_info_checkbox_divider, 11);
    lorlaTixViewIds.put(R.id.story_contact_info_terms_checkbox, 12);
    lorlaTixViewIds.put(R.id.story_contact_info_terms_validation_error_text_view, 13);
    lorlaTixViewIds.put(R.id.story_contact_info_send_button, 14);
  }

  public long dirtyFlags = -1L;

  public LorlaTixInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 15 is the root plus the fourteen ids in the table.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, null, lorlaTixViewIds));
  }

  private LorlaTixInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in by parameter order: anonymousCheckBox comes from slot 10, nameEditText from 6,
    // nameLayout from 5 and toolbar from 1, so renumbering the table means updating these indices
    // too.
    super(bindingComponent, root
        , (CheckBox) bindings[10]
        , (View) bindings[11]
        , (TextInputEditText) bindings[6]
        , (TallelinTextInputLayout) bindings[5]
        , (TextInputEditText) bindings[9]
        , (TallelinTextInputLayout) bindings[8]
        , (MaterialButton) bindings[14]
        , (CheckBox) bindings[12]
        , (TextView) bindings[13]
        , (MaterialToolbar) bindings[1]
        );
    TextView counterTextView = (TextView) bindings[3];
    TextView nameLabelTextView = (TextView) bindings[4];
    TextView phoneLabelTextView = (TextView) bindings[7];
    TextView titleTextView = (TextView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    // Lets the binding be found from the root view.
    root.setTag(R.id.dataBinding, this);
    // Runs after all fields are set because it may schedule executeBindings().
    invalidateAll();
  }

  // Marks all bindings dirty and schedules a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag this layout has.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Whether any binding is still waiting to be applied.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Read inside the lock so a flag set on another thread is seen.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Nothing is bound in this layout, so only the pending flags are cleared.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

}
