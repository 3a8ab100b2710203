/*
 * Concrete binding for a layout whose one tagged view is a RecyclerView, handed to
 * CommentsBaseBinding as container. The constructor clears the mapping tag, stores the binding on
 * the root and marks it dirty. mDirtyFlags then links invalidateAll, executeBindings and
 * hasPendingBindings.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.fr.R;

import ui.binding.CommentsBaseBinding;

public final class RecyclerBinding extends CommentsBaseBinding {
  public long mDirtyFlags = -1L;

  public RecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // One slot and no id map, so the tagged view at slot 0 must be a RecyclerView or the cast
    // fails.
    super(bindingComponent, root
        , (RecyclerView) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
    ((RecyclerView) this.container).setTag(null);
    // Lets the binding be looked up later from the root view.
    root.setTag(R.id.dataBinding, this);
    // Sets the dirty flag and schedules the first rebind.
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
