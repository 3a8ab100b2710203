package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.blick.news.fr.R;

import ui.binding.CommentsBaseBinding;

/**
 * Binds a layout whose only bound view is the root RecyclerView.
 */
public final class RecyclerBinding extends CommentsBaseBinding {
  public long mDirtyFlags = -1L;

  public RecyclerBinding(e1.c_2 bindingComponent, View root) {
    // With one slot and no id map, slot 0 is the root itself, cast to RecyclerView.
    super(bindingComponent, root
        , (RecyclerView) e1.e_2.i(bindingComponent, root, 1, null, null)[0]
        );
    ((RecyclerView) this.container).setTag(null);
    root.setTag(R.id.dataBinding, this);
    g();
  }

  // Clears the pending binding flags.
  @Override
  public final void b() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // Marks all bindings dirty and requests a rebind.
  @Override
  public final void g() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    k();
  }

  // Reports whether a rebind is pending.
  @Override
  public final boolean e() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

}
