/*
 * Builds the hockey live-event binding over an inflated view tree. The public constructor has
 * mapBindings() collect the root and six id'd views, and the private one hands them to the base
 * class, tags the root and marks the binding dirty. No data is bound; invalidateAll() sets the
 * lock-guarded flag and asks for a rebind, and executeBindings() only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

public final class DaltaTixEventHockeyBinding extends DaltaTixEventHockeyBaseBinding {
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    VIEW_IDS.put(R.id.sport_live_event_medium_hockey_team_home_logo_image, 1);
    VIEW_IDS.put(R.id.sport_live_event_medium_hockey_team_home_team_name_text, 2);
    VIEW_IDS.put(R.id.sport_live_event_medium_hockey_team_away_team_name_text, 3);
    VIEW_IDS.put(R.id.sport_live_event_medium_hockey_away_competitor_logo_image, 4);
    VIEW_IDS.put(R.id.sport_live_event_medium_hockey_score_text, 5);
    VIEW_IDS.put(R.id.sport_live_event_medium_hockey_score_explanation_text, 6);
  }

  public DaltaTixEventHockeyBinding(DataBindingComponent bindingComponent, View root) {
    // 7 is one more than the highest slot, 6, because each slot number is used as an index into
    // the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }
  private DaltaTixEventHockeyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's order, not slot order: slot 4 is the away logo,
    // slot 0 the root layout and slot 1 the home logo.
    super(bindingComponent, root, (ImageView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The field initializer has already run after super(), so this replaces the all-ones start
    // value with 1 and requests the first rebind.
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

  // Inflates sport_live_event_medium_hockey into the parent (or only against it) and returns its binding.
  public static DaltaTixEventHockeyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is false, the parent only supplies layout parameters; the generic result is
    // cast to DaltaTixEventHockeyBinding.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_live_event_medium_hockey, root, attachToRoot, null);
  }
}
