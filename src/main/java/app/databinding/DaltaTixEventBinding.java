/*
 * Concrete competitor-row binding. It collects the root layout and the competitor text from the
 * inflated tree, passes them up, registers itself on the root and starts out dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.fr.R;

public final class DaltaTixEventBinding extends DaltaTixEventBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.sport_live_event_competitor_text, 1);
  }

  public long mDirtyFlags = -1L;

  public DaltaTixEventBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Array size 2 holds slot 0 for the root and slot 1 for the one mapped id.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private DaltaTixEventBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (LinearLayout) bindings[0], (TextView) bindings[1], bindingComponent);
    // container is the view from slot 0, so clearing its tag here relies on the base constructor
    // having already stored it.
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

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
