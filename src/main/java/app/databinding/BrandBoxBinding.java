/*
 * Concrete binding for the brand box. The constructor maps the inflated view tree into an array
 * and hands the found views to the base class. It then tags the root with this binding and marks
 * it dirty. executeBindings only clears that flag and writes no view values.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

public final class BrandBoxBinding extends BrandBoxBaseBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings builds; slot 0 is not assigned
   * here and holds the layout root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.brand_box_image, 1);
    sViewsWithIds.put(R.id.brand_box_title, 2);
    sViewsWithIds.put(R.id.brand_box_text_view, 3);
    sViewsWithIds.put(R.id.brand_box_button, 4);
  }

  public long mDirtyFlags = -1L;

  public BrandBoxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The array size 5 is one more than the largest slot in sViewsWithIds (4), so slots 0 to 4 all
    // fit.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private BrandBoxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (MaterialButton) bindings[4], (ImageView) bindings[1],
        (TextView) bindings[3], (TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores the binding under a keyed tag, separate from the plain tag cleared above, so the
    // binding can be looked up from its root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Inflates brand_box into the parent (or only against it) and returns its binding.
   */
  public static BrandBoxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.brand_box, root, attachToRoot, null);
  }
}
