/*
 * Concrete standings binding. mapBindings collects nine id-mapped views and the root into ten
 * slots, five of which go to the base class, while the four column header texts are only cast. The
 * root is then tagged with the binding and one rebind is requested; executeBindings only clears
 * the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

public final class WelriTorStandingBinding extends WelriTorStandingBaseBinding {
  /**
   * Slots 1 to 5 feed the base fields; slots 6 to 9 are the team, games played, goal difference
   * and points header texts.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.sport_table_standing_title_text, 1);
    sViewsWithIds.put(R.id.sport_table_standing_sponsor_layout, 2);
    sViewsWithIds.put(R.id.sponsor_text, 3);
    sViewsWithIds.put(R.id.sponsor_image, 4);
    sViewsWithIds.put(R.id.sport_table_standing_table_layout, 5);
    sViewsWithIds.put(R.id.sport_table_standing_team_title, 6);
    sViewsWithIds.put(R.id.sport_table_standing_team_games_played_title, 7);
    sViewsWithIds.put(R.id.sport_table_standing_team_goal_difference_title, 8);
    sViewsWithIds.put(R.id.sport_table_standing_team_points_title, 9);
  }

  /**
   * All bits start set, so hasPendingBindings() is true until executeBindings() clears it.
   */
  public long mDirtyFlags = -1L;

  public WelriTorStandingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root at 0 plus the nine mapped ids, the largest of which is 9.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private WelriTorStandingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base wants image (4), text (3), sponsor layout (2), table (5) and title (1), so the
    // slots are passed out of numeric order.
    super(bindingComponent, root, (ImageView) bindings[4], (TextView) bindings[3],
        (ConstraintLayout) bindings[2], (TableLayout) bindings[5], (TextView) bindings[1]);
    // Header views without a field; only their types are checked here.
    TextView gamesPlayedTitle = (TextView) bindings[7];
    TextView goalDifferenceTitle = (TextView) bindings[8];
    TextView pointsTitle = (TextView) bindings[9];
    TextView teamTitle = (TextView) bindings[6];
    ((LinearLayout) bindings[0]).setTag(null);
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

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
