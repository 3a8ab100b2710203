/*
 * Binds the tennis stage layout without any variables. The public constructor runs mapBindings
 * over the root, which uses sViewsWithIds to put each id-matched view at its index in a four-slot
 * array, with the root layout at slot 0. The private constructor hands those slots to the base
 * class, stores this binding on the root under R.id.dataBinding and calls invalidateAll. The
 * rebind that follows only clears the dirty flag, because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import ch.blick.news.fr.R;

public final class DaltaTixEventTennisBinding extends DaltaTixEventTennisBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public DaltaTixEventTennisBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, DaltaTixEventTennisBinding.sViewsWithIds));
    }

    private DaltaTixEventTennisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: home_name_text is mapped to 1 and away_name_text to 2, so bindings[2] becomes
        // awayNameText and bindings[1] homeNameText.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.sport_live_event_large_tennis_home_name_text, 1);
        DaltaTixEventTennisBinding.sViewsWithIds.put(R.id.sport_live_event_large_tennis_away_name_text, 2);
        DaltaTixEventTennisBinding.sViewsWithIds.put(R.id.sport_live_event_large_tennis_vs_text, 3);
    }
}
