/*
 * Concrete RecipeStepNameBinding that maps the layout's one tagged view as a TextView, clears its
 * tag, stores the binding on the root and marks it dirty. The three overrides share mDirtyFlags
 * under one lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.fr.R;

public final class RecipeStepNameBindingImpl extends RecipeStepNameBinding {
  public long mDirtyFlags = -1L;

  /**
   * The cast throws ClassCastException if the single tagged view is not a TextView.
   */
  public RecipeStepNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root
        , (TextView) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
    this.textView.setTag(null);
    // Needed so the binding can be fetched again from the root view.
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
