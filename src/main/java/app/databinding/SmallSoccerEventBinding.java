/*
 * Binds the small soccer live-event row. Home and away logos, the score and the score explanation
 * map to slots 1 to 4, the ConstraintLayout root fills slot 0, and the private constructor hands
 * all five slots to SmallSoccerEventBindingBase. Afterwards the binding is stored on the root and
 * tracks pending work with a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

public final class SmallSoccerEventBinding extends SmallSoccerEventBindingBase {
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sport_live_event_small_soccer_team_home_logo_image, 1);
        sViewsWithIds.put(R.id.sport_live_event_small_soccer_team_away_logo_image, 2);
        sViewsWithIds.put(R.id.sport_live_event_small_soccer_score_text, 3);
        sViewsWithIds.put(R.id.sport_live_event_small_soccer_score_explanation_text, 4);
    }

    public SmallSoccerEventBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SmallSoccerEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is root (0), explanation (4), score (3), away logo (2), home logo
        // (1), matching the base constructor's parameters.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[4],
                (TextView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[1]);
        // rootLayout is the slot-0 view just passed to the base.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // Any nonzero value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
