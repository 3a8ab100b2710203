package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binds a layout whose root is the title TextView itself.
 */
public final class TitleTextBinding extends TitleTextBaseBinding {
  public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
    // No id map is passed. Only the root is collected, in slot 0, so the length is 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[0]
        );
    // The root is the title view, so clearing its tag clears the root's tag. The next line then
    // stores the binding on the root.
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Sets the initial dirty flag, then calls requestRebind().
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // True while any dirty flag is set.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  // Nothing is bound here; only the dirty flags are cleared.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
