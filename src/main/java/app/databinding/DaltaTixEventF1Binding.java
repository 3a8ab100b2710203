package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binds an F1 result row that uses three text views.
 */
public final class DaltaTixEventF1Binding extends TextTripleBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Index 1 is the position, 2 the full name and 3 the time. The slot numbers have to stay below
    // the length of 4 given to mapBindings().
    VIEW_IDS.put(R.id.sport_live_event_f1_racer_position_text, 1);
    VIEW_IDS.put(R.id.sport_live_event_f1_racer_full_name_text, 2);
    VIEW_IDS.put(R.id.sport_live_event_f1_racer_time_text, 3);
  }

  public DaltaTixEventF1Binding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }
  private DaltaTixEventF1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class gets the name first, then the position, then the time. That order is 2, 1, 3
    // and does not follow slot order.
    super(bindingComponent, root, (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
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
