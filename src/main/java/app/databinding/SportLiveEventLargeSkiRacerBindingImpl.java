/*
 * Concrete binding for the ski racer row. The id table gives the position, full name and time
 * texts slots 1, 2 and 3. mapBindings fills a four-slot array with the ConstraintLayout root at
 * slot 0. The private constructor passes slots 2, 1 and 3 to the parent as full name, position and
 * time. It then clears the root's tag, stores itself on the root and requests a rebind that only
 * resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

/**
 * Layout showing skier race details for a live event.
 */
public final class SportLiveEventLargeSkiRacerBindingImpl extends SportLiveEventLargeSkiRacerBinding {

    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sport_live_event_ski_racer_position_text, 1);
        sViewsWithIds.put(R.id.sport_live_event_ski_racer_full_name_text, 2);
        sViewsWithIds.put(R.id.sport_live_event_ski_racer_time_text, 3);
    }

    public long dirtyFlags = -1;

    public SportLiveEventLargeSkiRacerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SportLiveEventLargeSkiRacerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All three views are TextViews, so a slot mix-up would not fail the casts. Here the full
        // name is slot 2 and the position is slot 1.
        super(bindingComponent, root,
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
