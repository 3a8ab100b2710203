/*
 * Binds a layout whose root FrameLayout contains a FragmentContainerView. mapBindings fills a
 * two-slot array: slot 0 is the root, kept in frameLayout, and slot 1 is the container found by
 * the frame_layout_content id. No variables are bound, so executeBindings() has nothing to apply
 * and only clears dirtyFlags.
 */
package media.thumbnail;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import ch.blick.news.fr.R;

public final class FrameLayoutBindingImpl extends FrameLayoutBinding {
  public static final SparseIntArray frameLayoutViewIds = new SparseIntArray();
  static {
    frameLayoutViewIds.put(R.id.frame_layout_content, 1);
  }

  public long dirtyFlags = -1L;

  public final FrameLayout frameLayout;

  public FrameLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 2 covers the root plus the one id in the table.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, frameLayoutViewIds));
  }

  private FrameLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    FragmentContainerView contentContainer = (FragmentContainerView) bindings[1];
    this.frameLayout = (FrameLayout) bindings[0];
    // Clears the layout tag that data binding uses to find the root, leaving the view's plain tag
    // free.
    this.frameLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Queues the first rebind once the fields are set.
    invalidateAll();
  }

  // Marks all bindings dirty and schedules a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // Whether any binding is still waiting to be applied.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Nothing is bound in this layout, so only the pending flags are cleared.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

}
