/*
 * Builds the top-list entry binding. mapBindings() fills a 5-slot array with the root
 * ConstraintLayout at 0 and four texts at slots 1 to 4. The private constructor passes them to the
 * base class, tags the root and marks the binding dirty. No data is bound; executeBindings() only
 * clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

public final class TopListItemBinding extends TopListItemBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.top_list_item_number_text, 1);
    VIEW_IDS.put(R.id.top_list_item_catchword_text, 2);
    VIEW_IDS.put(R.id.top_list_item_title, 3);
    VIEW_IDS.put(R.id.top_list_item_comments_text, 4);
  }

  public TopListItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }
  private TopListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root layout, becomes containerLayout, which is why the constructor clears the
    // tag through that field.
    super(bindingComponent, root, (TextView) bindings[2]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    this.containerLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the flag to 1 after the field initializer set all ones, then requests the first rebind.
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
