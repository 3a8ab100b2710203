/*
 * Builds the story content binding and drives the next button from the selectedOption variable.
 * The table gives ten ids slots 2 to 11, mapBindings fills a twelve-slot array, and the
 * constructor casts the slots into the base class fields. setSelectedOption() stores the value,
 * sets flag 0x1 and schedules a rebind. executeBindings() swaps the flags out under the lock and,
 * when 0x1 or the invalidate-all flag 0x4 is set, unboxes the value and passes it with the next
 * button to ViewUtilsKt.setViewVisibility.
 */
package media.thumbnail;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ch.blick.news.fr.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class StoryContentBindingImpl extends StoryContentBinding  {
  public static final SparseIntArray storyContentViewIds = new SparseIntArray();
  static {
    // Slot 1 is not in the table, so the next button fills it from its layout tag; slot 0 is the
    // root.
    storyContentViewIds.put(R.id.toolbar, 2);
    storyContentViewIds.put(R.id.story_content_title_text_view, 3);
    storyContentViewIds.put(R.id.story_content_step_counter_text_view, 4);
    storyContentViewIds.put(R.id.story_content_category_label_text_view, 5);
    storyContentViewIds.put(R.id.story_content_options_radio_group, 6);
    storyContentViewIds.put(R.id.story_content_option_news_radio_button, 7);
    storyContentViewIds.put(R.id.story_content_option_community_radio_button, 8);
    storyContentViewIds.put(R.id.story_content_option_tip_radio_button, 9);
    storyContentViewIds.put(R.id.story_content_container, 10);
    storyContentViewIds.put(R.id.story_content_option_not_selected_error_text_view, 11);
  }

  public long dirtyFlags = -1L;

  public StoryContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 12 slots: the root, the tagged next button and the ten ids above.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, null, storyContentViewIds));
  }

  private StoryContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, the container comes from slot 10 and the radio group from slot 6.
    super(bindingComponent, root
        , (FrameLayout) bindings[10]
        , (MaterialButton) bindings[1]
        , (RadioButton) bindings[8]
        , (RadioButton) bindings[7]
        , (TextView) bindings[11]
        , (RadioButton) bindings[9]
        , (RadioGroup) bindings[6]
        , (MaterialToolbar) bindings[2]
        );
    TextView categoryLabelTextView = (TextView) bindings[5];
    TextView stepCounterTextView = (TextView) bindings[4];
    TextView titleTextView = (TextView) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
    this.nextButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Marks all bindings dirty and schedules a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x4 is the invalidate-all bit; 0x1 belongs to selectedOption.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  // Whether any binding is still waiting to be applied.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setSelectedOption(Boolean SelectedOption) {
    this.selectedOption = SelectedOption;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setUnusedVariable() {}

  // Applies the pending state to the views.
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step keeps a value set mid-pass for the next
      // rebind.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        boolean isOptionSelectedRootNeedsFalseJavaLangBooleanSelectedOptionSelected0 = false;
        Boolean selectedOption = this.selectedOption;

        // 0x5 tests 0x1 and 0x4 together. Example: right after construction the flags are 0x4, so
        // with selectedOption still null, safeUnbox yields false and false is passed on.
        if ((dirtyFlags & 0x5L) != 0) {
                // Boolean to boolean
                isOptionSelectedRootNeedsFalseJavaLangBooleanSelectedOptionSelected0 = androidx.databinding.ViewDataBinding.safeUnbox(selectedOption);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.ui.util.ViewUtilsKt.setViewVisibility(this.nextButton, isOptionSelectedRootNeedsFalseJavaLangBooleanSelectedOptionSelected0, null);
        }
  }

}
