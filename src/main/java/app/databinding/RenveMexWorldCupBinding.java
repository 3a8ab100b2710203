/*
 * Binding for a world cup view built on a web view. The mapped web view and loading indicator,
 * plus the root frame, go to WorldCupBaseBinding, and then the root is tagged with the binding and
 * a first rebind is requested. The flags move from -1 at creation to 1 after invalidateAll and to
 * 0 after executeBindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

public final class RenveMexWorldCupBinding extends WorldCupBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.sport_tellavel_world_cap_web_view, 1);
    sViewsWithIds.put(R.id.sport_tellavel_world_cap_progress_bar, 2);
  }

  /**
   * Every bit is set at first, so the binding is dirty before invalidateAll() runs.
   */
  public long mDirtyFlags = -1L;

  public RenveMexWorldCupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, the web view at 1 and the loading indicator at 2.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private RenveMexWorldCupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order is container (slot 0), progress indicator (slot 2), then web view (slot
    // 1), as WorldCupBaseBinding expects.
    super(bindingComponent, root, (FrameLayout) bindings[0], (LoadingIndicatorView) bindings[2],
        (WebView) bindings[1]);
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // Sets one dirty bit and then schedules the rebind through requestRebind().
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Returns true for both -1 and 1, and false once executeBindings has reset the flags to 0.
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
   * Inflates sport_tellavel_world_cup into the parent (or only against it) and returns its binding.
   */
  public static RenveMexWorldCupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.sport_tellavel_world_cup, root, attachToRoot, null);
  }
}
