package media.thumbnail;

import android.view.View;
import android.widget.ImageView;

import ch.blick.news.fr.R;

public final class SingleImageViewBindingImpl extends SingleImageViewBinding {
  public long dirtyFlags = -1L;

  public SingleImageViewBindingImpl(e1.c_2 bindingComponent, View root) {
    // One slot and no id map: the root itself is the image view.
    this(bindingComponent, root, e1.e_2.i(bindingComponent, root, 1, null, null));
  }

  private SingleImageViewBindingImpl(e1.c_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[0]
        );
    // The binding tag on the image view is cleared because it is the bound root.
    this.imageView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    g();
  }

  // Marks all bindings dirty and schedules a rebind.
  @Override
  public final void g() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    k();
  }

  // Whether any binding is still waiting to be applied.
  @Override
  public final boolean e() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Nothing is bound in this layout, so only the pending flags are cleared.
  @Override
  public final void b() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

}
