/*
 * Binds one row of a standings table. The mapper places the row and its seven mapped children into
 * an eight-slot array, and the constructor passes them to the base class in that class's parameter
 * order. It then clears the row's tag, registers itself on the root and requests a rebind, which
 * has no views to update and only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import ch.blick.news.base.ui.customview.PlaceholderTextView;
import ch.blick.news.fr.R;

public final class StandingRowBinding extends TableRowBaseBinding
{

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.sport_table_standing_row_line, 1);
        viewIds.put(R.id.sport_table_standing_row_rank_text, 2);
        viewIds.put(R.id.sport_table_standing_row_image, 3);
        viewIds.put(R.id.sport_table_standing_row_team_name_text, 4);
        viewIds.put(R.id.sport_table_standing_row_games_played_text, 5);
        viewIds.put(R.id.sport_table_standing_row_goal_difference_text, 6);
        viewIds.put(R.id.sport_table_standing_row_points_text, 7);
    }
    public long dirtyFlags;

    public StandingRowBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root) {
        // Eight slots: the root plus ids 1 to 7.
        this(dataBindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, root, 8, null, viewIds));
    }

    private StandingRowBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Example of the reordering: the base order is row, games played, goal difference, logo,
        // separator, points, rank, team name, so slots 0, 5, 6, 3, 1, 7, 2, 4 are passed.
        super(dataBindingComponent, root, (TableRow) bindings[0], (PlaceholderTextView) bindings[5],
                (PlaceholderTextView) bindings[6], (ImageView) bindings[3], (View) bindings[1],
                (PlaceholderTextView) bindings[7], (PlaceholderTextView) bindings[2], (PlaceholderTextView) bindings[4]);
        dirtyFlags = -1L;
        rowLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }


}
