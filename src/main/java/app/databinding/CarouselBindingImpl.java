package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.fr.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the carousel section layout. Slot 0 is the root LinearLayout, slot 1 the section header
 * and slot 2 the RecyclerView.
 */
public final class CarouselBindingImpl extends CarouselBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // The key is the view id and the value is the slot index in the bindings array. The array
    // length passed to mapBindings() must be larger than the highest index. Here the highest index is 2, so
    // the length is 3.
    VIEW_IDS.put(R.id.carousel_section_header_view, 1);
    VIEW_IDS.put(R.id.carousel_recycler_view, 2);
  }

  public CarouselBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 is the number of slots: 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }
  private CarouselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[2]
        , (SectionHeaderView) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view under R.id.dataBinding.
    root.setTag(R.id.dataBinding, this);
    // Marks the binding dirty right after the views are wired.
    invalidateAll();
  }

  // Sets the initial dirty flag, then calls requestRebind().
  @Override
  public final void invalidateAll() {
    // The lock keeps the flag write from overlapping with readers in hasPendingBindings() and executeBindings().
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
}
