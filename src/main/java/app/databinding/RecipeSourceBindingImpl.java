/*
 * Concrete binding whose layout has a single tagged TextView, passed to TextOnlyBaseBinding. The
 * constructor maps it, clears its tag, stores the binding on the root and marks it dirty.
 * mDirtyFlags is then set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.fr.R;

public final class RecipeSourceBindingImpl extends TextOnlyBaseBinding {
  public long mDirtyFlags = -1L;

  public RecipeSourceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // One slot and no id map: slot 0 is the only tagged view and must be a TextView.
    super(bindingComponent, root
        , (TextView) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
    this.textView.setTag(null);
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
