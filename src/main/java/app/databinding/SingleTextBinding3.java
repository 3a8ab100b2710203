package app.databinding;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.fr.R;

/**
 * Binds a layout whose root is the single TextView.
 */
public final class SingleTextBinding3 extends SingleTextBaseBinding {
  public long mDirtyFlags = -1L;

  public SingleTextBinding3(e1.c_2 bindingComponent, View root) {
    // Slot 0 is the root view, cast to TextView; no id map is used.
    super(bindingComponent, root
        , (TextView) e1.e_2.i(bindingComponent, root, 1, null, null)[0]
        );
    this.textView.setTag(null);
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
