package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binds the single-image layout. The root FrameLayout is slot 0 and is passed last among the
 * views, as frameLayout.
 */
public final class ImageSingleBinding extends ImageSingleBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Slots 1 to 7 are used, so mapBindings() gets a length of 8.
    VIEW_IDS.put(R.id.image_single_container, 1);
    VIEW_IDS.put(R.id.image_single_image, 2);
    VIEW_IDS.put(R.id.image_single_info_left_guideline, 3);
    VIEW_IDS.put(R.id.image_single_info_right_guideline, 4);
    VIEW_IDS.put(R.id.image_single_caption_text, 5);
    VIEW_IDS.put(R.id.image_single_credit_text, 6);
    VIEW_IDS.put(R.id.image_single_separator, 7);
  }

  public ImageSingleBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }
  private ImageSingleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the base parameters: caption, container, credit, image, left guideline, right
    // guideline, frame, separator. In slots that is 5, 1, 6, 2, 3, 4, 0, 7. The two guidelines
    // share a type, so swapping 3 and 4 would compile.
    super(bindingComponent, root, (TextView) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[6]
        , (ImageView) bindings[2]
        , (Guideline) bindings[3]
        , (Guideline) bindings[4]
        , (FrameLayout) bindings[0]
        , (View) bindings[7]
        );
    // frameLayout is bindings[0], so this clears the root's tag.
    this.frameLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Sets the initial dirty flag, then calls requestRebind().
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // True while any dirty flag is set.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  // Nothing is bound here; only the dirty flags are cleared.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Inflates image_single into the parent (or only against it) and returns its binding.
   */
  public static ImageSingleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.image_single, root, attachToRoot, null);
  }
}
