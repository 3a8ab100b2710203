/*
 * Concrete binding for a medium soccer live-event layout with home and away logos, team names, a
 * score and a score explanation. The static id map sends those six views to slots 1 to 6, and the
 * root ConstraintLayout takes slot 0. The private constructor passes all seven to
 * DaltaTixEventHockeyAltBaseBinding, tags the root with the binding and marks it dirty. From then
 * on, invalidateAll, executeBindings and hasPendingBindings share mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

public final class DaltaTixSoccerEventBinding extends DaltaTixEventHockeyAltBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.sport_live_event_medium_soccer_team_home_logo_image, 1);
    sViewsWithIds.put(R.id.sport_live_event_medium_soccer_team_home_team_name_text, 2);
    sViewsWithIds.put(R.id.sport_live_event_medium_soccer_team_away_team_name_text, 3);
    sViewsWithIds.put(R.id.sport_live_event_medium_soccer_away_competitor_logo_image, 4);
    sViewsWithIds.put(R.id.sport_live_event_medium_soccer_score_text, 5);
    sViewsWithIds.put(R.id.sport_live_event_medium_soccer_score_explanation_text, 6);
  }

  /**
   * All bits are set at first, so the binding counts as dirty before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  public DaltaTixSoccerEventBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Seven slots: the tagged root plus the six views found by id.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // Receives the views mapped from the layout, indexed as in sViewsWithIds.
  private DaltaTixSoccerEventBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The super call reorders the slots: 4 away logo, 0 root, 6 explanation, 5 score, 3 away name,
    // 1 home logo, 2 home name. A slot holding the wrong view type throws ClassCastException here.
    super(bindingComponent, root, (ImageView) bindings[4], (ConstraintLayout) bindings[0],
        (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[3],
        (ImageView) bindings[1], (TextView) bindings[2]);
    // rootLayout is the inherited field that received slot 0; its mapping tag is cleared.
    this.rootLayout.setTag(null);
    // Lets the binding be fetched again from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Clears the pending binding flags.
  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // Marks all bindings dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // requestRebind runs after the lock is released, so scheduling the rebind does not hold this
    // binding's monitor.
    requestRebind();
  }

  // Reports whether a rebind is pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // Inflates sport_live_event_medium_soccer into the parent (or only against it) and returns its binding.
  public static DaltaTixSoccerEventBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_live_event_medium_soccer, root, attachToRoot, null);
  }
}
