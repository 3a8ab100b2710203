package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

/**
 * Binds a lead image with catchword, title and credit texts under a ConstraintLayout root.
 */
public final class GarneRoBinding extends GarneRoBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 3 is title and 4 credit, but the superclass takes credit before title.
    sViewsWithIds.put(R.id.lead_image, 1);
    sViewsWithIds.put(R.id.lead_image_text_catchword, 2);
    sViewsWithIds.put(R.id.lead_image_text_title, 3);
    sViewsWithIds.put(R.id.lead_image_text_credit, 4);
  }

  public long mDirtyFlags = -1L;

  public GarneRoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Five slots: root plus four mapped views.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  // Receives the views mapped from the layout, indexed as in sViewsWithIds.
  private GarneRoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Credit and title are both TextViews, so swapping indexes 3 and 4 would not fail the casts.
    super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2],
        (TextView) bindings[4], (TextView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Clears the pending binding flags.
  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // Marks all bindings dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  // Reports whether a rebind is pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Inflates lead_image into the parent (or only against it) and returns its binding.
   */
  public static GarneRoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.lead_image, root, attachToRoot, null);
  }
}
