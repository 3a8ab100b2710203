/*
 * Concrete binding for a layout with several root views. The public constructor maps tagged views
 * from all roots. The private constructor hands them to CommentingActionsBaseBinding, clears their
 * tags, tags the roots and marks everything dirty. mDirtyFlags is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, each time under the same lock.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class CommentingActionsBinding extends CommentingActionsBaseBinding {
  /**
   * Starts with all bits set (-1L), so the binding reads as dirty even before the constructor
   * calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public CommentingActionsBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View[] roots) {
    // No id map is given, so every view must carry a binding tag; the array has four slots.
    this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, null));
  }

  // Receives the views mapped from the root views.
  private CommentingActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slots follow the tag numbers: 0 counter, 1 title, 2 button, 3 detail. A view of another type
    // makes the cast throw ClassCastException.
    super(bindingComponent, roots[0], (MaterialButton) bindings[2], (TextView) bindings[1],
        (TextView) bindings[3], (TextView) bindings[0]);
    this.counterText.setTag(null);
    this.detailText.setTag(null);
    this.primaryButton.setTag(null);
    this.titleText.setTag(null);
    // Stores this binding on each root, so it can be found from any of them.
    setRootTag(roots);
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
