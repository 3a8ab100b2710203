/*
 * Concrete binding for a lineups layout: a root FrameLayout with a loading indicator and a
 * WebView. The indicator and the web view are found by id and passed to WebViewBaseBinding. The
 * root FrameLayout is kept in this class's own container field. The constructor then tags the root
 * with the binding and marks it dirty, after which mDirtyFlags links invalidateAll,
 * executeBindings and hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.fr.R;

public final class SportLineupsBinding extends WebViewBaseBinding {
  /**
   * Slot 1 is the indicator and slot 2 the web view; slot 0 is the tagged root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.sport_tellavel_lineups_progress_bar, 1);
    sViewsWithIds.put(R.id.sport_tellavel_lineups_web_view, 2);
  }

  public long mDirtyFlags = -1L;

  /**
   * Holds slot 0, the root FrameLayout; it is assigned in the constructor after the super call.
   */
  public final FrameLayout container;

  public SportLineupsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two views found by id.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // Receives the views mapped from the layout, indexed as in sViewsWithIds.
  private SportLineupsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A view of another type in slot 1 or 2 throws ClassCastException here.
    super(bindingComponent, root, (LoadingIndicatorView) bindings[1], (WebView) bindings[2]);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    // Stored under R.id.dataBinding so the binding can be found from the root.
    root.setTag(R.id.dataBinding, this);
    // Sets the dirty flag to 1 and schedules the first rebind.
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

}
