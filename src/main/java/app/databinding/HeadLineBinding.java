package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binds the headline layout. Slot 0 is the root LinearLayout and is not kept in a field.
 */
public final class HeadLineBinding extends HeadLineBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Slot 1 is the catchword and slot 2 the title. The array length of 3 has to cover the highest
    // index.
    VIEW_IDS.put(R.id.head_line_catchword_text, 1);
    VIEW_IDS.put(R.id.head_line_title_text, 2);
  }

  public HeadLineBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
  }
  private HeadLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The catchword comes before the title, matching the base parameters. Both are TextViews, so
    // swapping them would compile but show the text in the wrong view.
    super(bindingComponent, root, (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores the binding on the root so it can be found from the view later.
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

  /**
   * Inflates head_line into the parent (or only against it) and returns its binding.
   */
  public static HeadLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.head_line, root, attachToRoot, null);
  }
}
