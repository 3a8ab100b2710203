package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binds the sport banner layout. The root view itself is slot 0 and is passed in as the
 * ConstraintLayout.
 */
public final class LanvaRaBinding extends CardBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // Each value is a slot index, and the highest index, 3, fixes the array length at 4.
    VIEW_IDS.put(R.id.sport_banner_separator, 1);
    VIEW_IDS.put(R.id.sport_banner_title, 2);
    VIEW_IDS.put(R.id.sport_banner_image, 3);
  }

  public LanvaRaBinding(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }
  private LanvaRaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base class takes the layout, then image, separator and title. That differs from slot
    // order 0, 3, 1, 2.
    super(bindingComponent, root, (ConstraintLayout) bindings[0]
        , (ImageView) bindings[3]
        , (View) bindings[1]
        , (TextView) bindings[2]
        );
    // rootLayout is the same view as bindings[0], so its tag is cleared after the base class has
    // stored it.
    this.root.setTag(null);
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
   * Inflates sport_banner into the parent (or only against it) and returns its binding.
   */
  public static LanvaRaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.sport_banner, root, attachToRoot, null);
  }
}
