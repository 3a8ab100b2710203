/*
 * Builds the binding for a large ski stage view: a three-slot pass collects the root
 * ConstraintLayout and two TextViews by id, and the base class receives the two texts but not the
 * root. A dirty flag tracks a pending rebind; invalidateAll sets it and schedules one, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

public final class SportLiveEventLargeSkiStageBindingImpl extends SportLiveEventLargeSkiStageBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.sport_live_event_large_ski_type_text, 1);
        sViewsWithIds.put(R.id.sport_live_event_large_ski_race_name_text, 2);
    }

    public SportLiveEventLargeSkiStageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SportLiveEventLargeSkiStageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the race name text, is passed first and slot 1, the type text, second.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            return this.mDirtyFlags != 0L;
        }
    }
}
