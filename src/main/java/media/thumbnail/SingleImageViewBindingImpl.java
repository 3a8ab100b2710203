package media.thumbnail;

import android.view.View;
import android.widget.ImageView;

import ch.blick.news.fr.R;

public final class SingleImageViewBindingImpl extends SingleImageViewBinding {
  public long dirtyFlags = -1L;

  public SingleImageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // One slot and no id map: the root itself is the image view.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private SingleImageViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[0]
        );
    // The binding tag on the image view is cleared because it is the bound root.
    this.imageView.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
