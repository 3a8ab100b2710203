/*
 * Concrete binding for the sport_scoreboard_tennis layout. The id table puts the status label,
 * header, flag image, location, separator and players container at slots 1 to 6, and mapBindings
 * fills a seven-slot array with the ConstraintLayout root at slot 0. The private constructor hands
 * slots 2, 3, 4, 1, 6 and 5 to the parent in its header, flag, location, status, players,
 * separator order. It then clears the root's tag, stores itself on the root and requests a rebind
 * that has nothing to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

/**
 * Layout showing a tennis scoreboard and related details.
 */
public final class TennisScoreboardBinding extends AbstractTennisScoreboardBinding {

    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sport_scoreboard_tennis_match_status_label_view, 1);
        sViewsWithIds.put(R.id.sport_scoreboard_tennis_header_text, 2);
        sViewsWithIds.put(R.id.sport_scoreboard_tennis_location_flag_image, 3);
        sViewsWithIds.put(R.id.sport_scoreboard_tennis_location_text, 4);
        sViewsWithIds.put(R.id.sport_scoreboard_tennis_separator_view, 5);
        sViewsWithIds.put(R.id.sport_scoreboard_tennis_players, 6);
    }

    public long dirtyFlags = -1;

    public TennisScoreboardBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at slot 0 plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TennisScoreboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Header (slot 2) and location (slot 4) are both TextViews, so swapping these two numbers
        // would still cast and would show each text in the other's place.
        super(bindingComponent, root,
                (TextView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (TeaserLabelView) bindings[1],
                (LinearLayout) bindings[6],
                (View) bindings[5]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding on the root view so that the data-binding library can look it up from
        // that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
