/*
 * Same shape as the community content binding, but for the tallelin_news_content layout: seven
 * final view references for the description input, the media count and error texts, and the media
 * picker label and list. The views are located before construction and passed in, and callers
 * obtain an instance through inflate().
 */
package media.thumbnail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.tallelin.ui.customview.TallelinTextInputLayout;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ContentNewsBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final TextView descriptionLabel;

  public final TextInputEditText descriptionEditText;

  public final TallelinTextInputLayout descriptionLayout;

  public final TextView maximumCountTextView;

  public final TextView errorTextView;

  public final TextView mediaPickerLabel;

  public final RecyclerView mediaPickerRecyclerView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Argument order differs from the order of slots in the view tree, so a subclass must match each
   * cast to its parameter, not to its position in the layout.
   */
  public ContentNewsBinding(Object _bindingComponent, View _root,
      TextView descriptionLabel, TextInputEditText descriptionEditText,
      TallelinTextInputLayout descriptionLayout, TextView maximumCountTextView,
      TextView errorTextView, TextView mediaPickerLabel, RecyclerView mediaPickerRecyclerView) {
    super(_bindingComponent, _root, 0);
    this.descriptionLabel = descriptionLabel;
    this.descriptionEditText = descriptionEditText;
    this.descriptionLayout = descriptionLayout;
    this.maximumCountTextView = maximumCountTextView;
    this.errorTextView = errorTextView;
    this.mediaPickerLabel = mediaPickerLabel;
    this.mediaPickerRecyclerView = mediaPickerRecyclerView;
  }

  /**
   * Inflates tallelin_news_content into the parent (or only against it) and returns its binding.
   */
  public static ContentNewsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // No binding component is supplied to the inflater.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tallelin_news_content, root, attachToRoot, null);
  }
}
