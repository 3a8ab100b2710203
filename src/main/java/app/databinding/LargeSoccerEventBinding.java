/*
 * Builds a LargeEventBinding from an inflated tree: one mapBindings pass fills seven slots, the
 * root plus six views found by id, and the private constructor passes them to the base class in
 * its own order. No expressions are bound, so the only state is a dirty flag that invalidateAll
 * raises and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

public final class LargeSoccerEventBinding extends LargeEventBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.sport_live_event_large_soccer_team_home_logo_image, 1);
        sViewsWithIds.put(R.id.sport_live_event_large_soccer_team_home_team_name_text, 2);
        sViewsWithIds.put(R.id.sport_live_event_large_soccer_score_text, 3);
        sViewsWithIds.put(R.id.sport_live_event_large_soccer_score_explanation_text, 4);
        sViewsWithIds.put(R.id.sport_live_event_large_soccer_away_competitor_logo_image, 5);
        sViewsWithIds.put(R.id.sport_live_event_large_soccer_team_away_team_name_text, 6);
    }

    public LargeSoccerEventBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LargeSoccerEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: the away logo id is put at 5, so bindings[5] becomes awayLogo; the home
        // logo id at 1 becomes homeLogo; slot 0, the root, becomes root.
        super(bindingComponent, root, (ImageView) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[6], (ImageView) bindings[1], (TextView) bindings[2]);
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since the flag holds 1 after
            // the constructor's invalidateAll and turns 0 only after a rebind.
            return this.mDirtyFlags != 0L;
        }
    }
}
