package media.thumbnail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageOnlyBindingImpl extends ImageOnlyBinding {
  public long dirtyFlags = -1L;

  public ImageOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views) {
    // Uses the multi-root inflation variant. The bindings have one slot, the image view.
    this(bindingComponent, views, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, views, 1, null, null));
  }

  private ImageOnlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
    // The first root view is the one passed as this binding's root.
    super(bindingComponent, views[0]);
    ((AppCompatImageView) bindings[0]).setTag(null);
    // Tags all the roots with this binding, where the single-root classes tag only their root.
    setRootTag(views);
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
