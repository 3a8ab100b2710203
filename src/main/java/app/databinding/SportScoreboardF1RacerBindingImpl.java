/*
 * Concrete racer-row binding. mapBindings fills six slots from the layout and the five mapped
 * views go to F1ScoreboardBaseBinding. The root layout's tag is then cleared, the binding is
 * stored on the root and one rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

public final class SportScoreboardF1RacerBindingImpl extends F1ScoreboardBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.sport_scoreboard_f1_racer_position_text, 1);
    sViewsWithIds.put(R.id.sport_scoreboard_f1_racer_country_image, 2);
    sViewsWithIds.put(R.id.sport_scoreboard_f1_racer_full_name_text, 3);
    sViewsWithIds.put(R.id.sport_scoreboard_f1_racer_team_name_text, 4);
    sViewsWithIds.put(R.id.sport_scoreboard_f1_racer_time_text, 5);
  }

  public long mDirtyFlags = -1L;

  public SportScoreboardF1RacerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Size 6 covers slot 0 and slots 1 to 5.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private SportScoreboardF1RacerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor wants country image (2), full name (3), position (1), team (4) and time
    // (5), so the slot numbers are not in order.
    super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[3],
        (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[5]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * No view values are written; clearing the flags is the whole rebind.
   */
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
