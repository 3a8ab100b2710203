/*
 * Binds the large hockey live-event views. Six IDs map to slots 1 to 6 of a seven-slot array built
 * by mapBindings, and the private constructor passes all seven slots, root included, to
 * LargeHockeyEventBindingBase in that class's parameter order. After setup, the binding is stored
 * on the root view. A single dirty bit, set by invalidateAll and cleared by executeBindings, tells
 * hasPendingBindings whether a pass is due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

public final class LargeHockeyEventBinding extends LargeHockeyEventBindingBase {
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sport_live_event_large_hockey_team_home_logo_image, 1);
        sViewsWithIds.put(R.id.sport_live_event_large_hockey_team_home_team_name_text, 2);
        sViewsWithIds.put(R.id.sport_live_event_large_hockey_score_text, 3);
        sViewsWithIds.put(R.id.sport_live_event_large_hockey_score_explanation_text, 4);
        sViewsWithIds.put(R.id.sport_live_event_large_hockey_away_competitor_logo_image, 5);
        sViewsWithIds.put(R.id.sport_live_event_large_hockey_team_away_team_name_text, 6);
    }

    public LargeHockeyEventBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the array size: the root plus six mapped views; adding an ID above means raising
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LargeHockeyEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The away logo (5) comes first and the root ConstraintLayout (0) second; each slot must
        // hold the view type cast here, or construction throws ClassCastException.
        super(bindingComponent, root, (ImageView) bindings[5], (ConstraintLayout) bindings[0],
                (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[6], (ImageView) bindings[1],
                (TextView) bindings[2]);
        // rootLayout holds the slot-0 view just passed to the base.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Only the flag write is under the lock; requestRebind runs after it is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
