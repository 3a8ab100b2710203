/*
 * Exposes the views of the media picker bottom sheet layout: buttons to capture an image or a
 * video, buttons to pick an image or a video from the gallery, and a close button. It also holds a
 * state variable set through setState(), from which the subclass derives the visibility of the two
 * capture buttons.
 */
package media.thumbnail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;

import mediapicker.MediaPickerBottomSheet;

public abstract class MediaPickerDialogBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Null until setState() is called; the subclass treats a null state as both capture options
   * hidden.
   */
  public MediaPickerBottomSheet.Layout state;

  public final MaterialButton pickImageButton;

  public final MaterialButton pickVideoButton;

  public final AppCompatImageButton closeButton;

  public final MaterialButton pickGalleryImageButton;

  public final MaterialButton pickGalleryVideoButton;

  static {
    DEFAULT_VALUE = 0;
  }

  public MediaPickerDialogBinding(Object _bindingComponent, View _root,
      MaterialButton pickImageButton, MaterialButton pickVideoButton,
      AppCompatImageButton closeButton, MaterialButton pickGalleryImageButton,
      MaterialButton pickGalleryVideoButton) {
    super(_bindingComponent, _root, 0);
    this.pickImageButton = pickImageButton;
    this.pickVideoButton = pickVideoButton;
    this.closeButton = closeButton;
    this.pickGalleryImageButton = pickGalleryImageButton;
    this.pickGalleryVideoButton = pickGalleryVideoButton;
  }

  /**
   * Implemented to store the state and request a rebind so the capture buttons follow it.
   */
  public abstract void setState(MediaPickerBottomSheet.Layout state);

  /**
   * Inflates tallelin_bottom_sheet_dialog_fragment_media_picker into the parent (or only against it) and returns its binding.
   */
  public static MediaPickerDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // No binding component is passed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tallelin_bottom_sheet_dialog_fragment_media_picker, root, attachToRoot, null);
  }
}
