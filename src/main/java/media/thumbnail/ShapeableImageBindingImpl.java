package media.thumbnail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableImageBindingImpl extends ShapeableImageBinding {
  public long dirtyFlags = -1L;

  public ShapeableImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views) {
    // Two slots from the roots: the image at 0 and the button at 1.
    this(bindingComponent, views, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, views, 2, null, null));
  }

  private ShapeableImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
    // The slot order is reversed against the parameters: bindings[1] is the button and bindings[0]
    // the image.
    super(bindingComponent, views[0]
        , (AppCompatImageButton) bindings[1]
        , (ShapeableImageView) bindings[0]
        );
    this.actionButton.setTag(null);
    this.shapeImageView.setTag(null);
    // Registers this binding on every root view.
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
