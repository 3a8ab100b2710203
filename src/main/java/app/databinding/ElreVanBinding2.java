/*
 * Concrete binding for a layout with a section header and a flexbox under a root LinearLayout. The
 * public constructor maps both views by id into a three-slot array. The private constructor passes
 * them to ElreVanBaseBinding, tags the root with the binding and marks it dirty. invalidateAll,
 * executeBindings and hasPendingBindings share mDirtyFlags under one lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.fr.R;

import com.google.android.flexbox.FlexboxLayout;

public final class ElreVanBinding2 extends ElreVanBaseBinding {
  /**
   * Slot 1 is the header and slot 2 the flexbox; slot 0 is left for the tagged root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.featured_videos_section_header_view, 1);
    sViewsWithIds.put(R.id.layout_flexbox, 2);
  }

  public long mDirtyFlags = -1L;

  public ElreVanBinding2(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Three slots: the root plus the two views found by id.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // Receives the views mapped from the layout, indexed as in sViewsWithIds.
  private ElreVanBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts throw ClassCastException if the layout's views are of other types.
    super(bindingComponent, root, (SectionHeaderView) bindings[1], (FlexboxLayout) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Stored under R.id.dataBinding so the binding can be found again from the root.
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
    // Called after leaving the lock, so the monitor is not held while the rebind is scheduled.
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

}
