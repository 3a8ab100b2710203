/*
 * Concrete binding for the commenting call-to-action layout: a root LinearLayout holding a
 * comments container and a button. The views are found through the static id map and handed to
 * MaterialButtonBaseBinding, and then the binding marks itself dirty. mDirtyFlags is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings, always under one lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ch.blick.news.fr.R;

import com.google.android.material.button.MaterialButton;

public final class CommentingCtaBinding extends MaterialButtonBaseBinding {
  /**
   * Maps layout ids to slots in the bindings array; slot 0 stays free for the tagged root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.commenting_comments_container, 1);
    sViewsWithIds.put(R.id.commenting_cta_button, 2);
  }

  public long mDirtyFlags = -1L;

  public CommentingCtaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, the container at 1 and the button at 2.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // Receives the views mapped from the layout, indexed as in sViewsWithIds.
  private CommentingCtaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts throw ClassCastException if slot 1 is not a LinearLayout or slot 2 is not a
    // MaterialButton.
    super(bindingComponent, root, (LinearLayout) bindings[1], (MaterialButton) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Stored under R.id.dataBinding so the binding can be looked up again from the root view.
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
