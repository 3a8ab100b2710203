/*
 * Concrete binding for the embed layout. Mapping the inflated tree fills a three-slot array: the
 * web view and the loading frame come from the mapped ids, and the root frame comes from slot 0.
 * After tagging the root it calls invalidateAll, so the binding starts with one pending rebind
 * that changes no view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.fr.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class GarnoVexBinding extends GarnoVexBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.social_tiktok_cmp_aware_web_view, 1);
    sViewsWithIds.put(R.id.social_tiktok_loading_indicator_container, 2);
  }

  public long mDirtyFlags = -1L;

  public GarnoVexBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Size 3 fits slot 0 plus the two mapped slots 1 and 2.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private GarnoVexBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order and argument order differ here: slot 1 goes first, then slot 0, then slot 2.
    super(bindingComponent, root, (CmpAwareWebView) bindings[1], (FrameLayout) bindings[0],
        (FrameLayout) bindings[2]);
    this.container.setTag(null);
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

  /**
   * Only resets the flag and writes no view, so a rebind costs little.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Inflates social_tiktok into the parent (or only against it) and returns its binding.
   */
  public static GarnoVexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.social_tiktok, root, attachToRoot, null);
  }
}
