/*
 * Holds typed references to the views of the tallelin_community_content layout: a description
 * label, input layout and edit text, a maximum media count text, an error text, and a media picker
 * label with its RecyclerView. Every field is final and is set once in the constructor from views
 * already found in the inflated tree. inflate() hands creation to the data binding library, which
 * returns an instance of this type.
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

public abstract class ContentCommunityBinding extends androidx.databinding.ViewDataBinding {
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

  public ContentCommunityBinding(Object _bindingComponent, View _root,
      TextView descriptionLabel, TextInputEditText descriptionEditText,
      TallelinTextInputLayout descriptionLayout, TextView maximumCountTextView,
      TextView errorTextView, TextView mediaPickerLabel, RecyclerView mediaPickerRecyclerView) {
    // The 0 is the count of observed fields, so the base class keeps no field listeners for this
    // layout.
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
   * Inflates tallelin_community_content into the parent (or only against it) and returns its binding.
   */
  public static ContentCommunityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // No DataBindingComponent is passed, so none is used while inflating.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tallelin_community_content, root, attachToRoot, null);
  }
}
