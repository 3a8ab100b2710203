/*
 * Binds a ski racer's scoreboard row of number, country logo, name and time. mapBindings fills a
 * five-slot array with those views in slots 1 to 4 and the ConstraintLayout root in slot 0, and
 * the private constructor passes slots 1 to 4 up to ImageTextsBaseBinding. Setup then stores the
 * binding on the root and sets the dirty bit that executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

public final class SkiRacerScoreboardBinding extends ImageTextsBaseBinding {
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sport_scoreboard_ski_racer_number, 1);
        sViewsWithIds.put(R.id.sport_scoreboard_ski_racer_country_logo, 2);
        sViewsWithIds.put(R.id.sport_scoreboard_ski_racer_name, 3);
        sViewsWithIds.put(R.id.sport_scoreboard_ski_racer_time, 4);
    }

    public SkiRacerScoreboardBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SkiRacerScoreboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is logo (2), name (3), number (1), time (4), so the number slot sits
        // third.
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1],
                (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first binding pass right after setup.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
