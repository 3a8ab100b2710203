/*
 * Builds the media picker binding and keeps the visibility of the two capture buttons in step with
 * a MediaPickerBottomSheet.Layout state. setState() stores the state, sets flag 0x1 and schedules
 * a rebind. executeBindings() swaps the flags out under the lock and, when 0x1 or the
 * invalidate-all flag 0x2 is set, maps each visibility boolean to VISIBLE or GONE on its button.
 */
package media.thumbnail;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

import mediapicker.MediaPickerBottomSheet;

public final class MediaPickerDialogBindingImpl extends MediaPickerDialogBinding {
  public static final SparseIntArray mediaPickerViewIds = new SparseIntArray();
  static {
    // Only three ids are listed; the two capture buttons in slots 1 and 2 are not, so mapBindings
    // places them by their layout tags.
    mediaPickerViewIds.put(R.id.media_picker_dialog_close_button, 3);
    mediaPickerViewIds.put(R.id.media_picker_dialog_pick_gallery_image_button, 4);
    mediaPickerViewIds.put(R.id.media_picker_dialog_pick_gallery_video_button, 5);
  }

  /**
   * Starts with every bit set, so the first pass of executeBindings() updates every view.
   */
  public long dirtyFlags = -1L;

  public MediaPickerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, mediaPickerViewIds));
  }

  private MediaPickerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[2]
        , (AppCompatImageButton) bindings[3]
        , (MaterialButton) bindings[4]
        , (MaterialButton) bindings[5]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Clears the binding tags on the capture buttons once they are found, just as the root's tag
    // is cleared above.
    this.pickImageButton.setTag(null);
    this.pickVideoButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Replaces the -1 field value with 0x2 before any pass runs.
    invalidateAll();
  }

  // Marks all bindings dirty and schedules a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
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
  public final void setState(MediaPickerBottomSheet.Layout State) {
    this.state = State;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  // Applies the pending state to the views.
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags in one step means a setState() arriving during the pass sets
      // a fresh flag and schedules another rebind instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        boolean stateCaptureImageVisible = false;
        boolean stateCaptureVideoVisible = false;
        int stateCaptureImageVisibleInt3 = 0;
        int stateCaptureVideoVisibleInt5 = 0;
        MediaPickerBottomSheet.Layout state = this.state;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null state both booleans stay false, so both capture buttons end up GONE.
                if (state != null) {
                    // read state.captureImageVisible
                    stateCaptureImageVisible = state.isCaptureImageVisible();
                    // read state.captureVideoVisible
                    stateCaptureVideoVisible = state.isCaptureVideoVisible();
                }
            // These bits record which branch each boolean took (0x8 or 0x4 for image, 0x20 or 0x10
            // for video) in the local copy only; they are not written back to the field.
            if((dirtyFlags & 0x3L) != 0) {
                if(stateCaptureImageVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stateCaptureVideoVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read (stateCaptureImageVisible) ? (View.VISIBLE) : (View.GONE)
                stateCaptureImageVisibleInt3 = ((stateCaptureImageVisible) ? (View.VISIBLE) : (View.GONE));
                // read (stateCaptureVideoVisible) ? (View.VISIBLE) : (View.GONE)
                stateCaptureVideoVisibleInt5 = ((stateCaptureVideoVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: a state with image capture visible and video capture hidden gives VISIBLE for
        // pickImageButton and GONE for pickVideoButton.
        if ((dirtyFlags & 0x3L) != 0) {
            this.pickImageButton.setVisibility(stateCaptureImageVisibleInt3);
            this.pickVideoButton.setVisibility(stateCaptureVideoVisibleInt5);
        }
  }

}
