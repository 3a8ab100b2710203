/*
 * Exposes the views of the story content screen: a toolbar, a radio group with news, community and
 * tip options, an error text for a missing choice, a FrameLayout container and a next button. It
 * also holds a selectedOption variable, which the subclass passes to a view helper along with the
 * next button.
 */
package media.thumbnail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class StoryContentBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * A boxed Boolean, so null is possible; the subclass unboxes null as false.
   */
  public Boolean selectedOption;

  public final FrameLayout container;

  public final MaterialButton nextButton;

  public final RadioButton communityRadioButton;

  public final RadioButton newsRadioButton;

  public final TextView notSelectedErrorTextView;

  public final RadioButton tipRadioButton;

  public final RadioGroup optionsRadioGroup;

  public final MaterialToolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Arguments don't follow slot order, so a subclass must match each cast to its parameter.
   */
  public StoryContentBinding(Object _bindingComponent, View _root,
      FrameLayout container, MaterialButton nextButton, RadioButton communityRadioButton,
      RadioButton newsRadioButton, TextView notSelectedErrorTextView,
      RadioButton tipRadioButton, RadioGroup optionsRadioGroup, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.nextButton = nextButton;
    this.communityRadioButton = communityRadioButton;
    this.newsRadioButton = newsRadioButton;
    this.notSelectedErrorTextView = notSelectedErrorTextView;
    this.tipRadioButton = tipRadioButton;
    this.optionsRadioGroup = optionsRadioGroup;
    this.toolbar = toolbar;
  }

  /**
   * Implemented to store the value, flag it dirty and request a rebind.
   */
  public abstract void setSelectedOption(Boolean selectedOption);

  public abstract void setUnusedVariable();

  /**
   * Inflates tallelin_fragment_story_content into the parent (or only against it) and returns its binding.
   */
  public static StoryContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // No binding component is passed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tallelin_fragment_story_content, root, attachToRoot, null);
  }
}
