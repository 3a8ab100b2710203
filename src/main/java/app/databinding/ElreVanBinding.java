package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.fr.R;

/**
 * Binding for the featured videos layout: slot 0 is the root container, and the header and list
 * take slots 1 and 2 from sViewsWithIds.
 */
public final class ElreVanBinding extends SectionHeaderListBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The numbers are indexes into the bindings array; they must match the casts in the private
    // constructor.
    sViewsWithIds.put(R.id.featured_videos_section_header_view, 1);
    sViewsWithIds.put(R.id.featured_videos_recycler_view, 2);
  }

  /**
   * Starts with every bit set, so the binding counts as having pending changes before invalidateAll() runs.
   */
  public long mDirtyFlags = -1L;

  public ElreVanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The size 3 covers the root in slot 0 plus the two mapped ids.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ElreVanBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the superclass parameters, not the slot numbers.
    super(bindingComponent, root, (LinearLayout) bindings[0], (RecyclerView) bindings[2],
        (SectionHeaderView) bindings[1]);
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Marks a single pending rebind before requestRebind() is asked to schedule it.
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
   * Inflates featured_videos into the parent (or only against it) and returns its binding.
   */
  public static ElreVanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.featured_videos, root, attachToRoot, null);
  }
}
