/*
 * Binding over a four-slot array: slot 0 is the root ConstraintLayout, and the id table puts the
 * home name at 1, a vs text at 2 and the away name at 3. The private constructor passes the root
 * and slots 3 and 1 to ConstraintTextBinding, clears the tag through root, links the root view to
 * this binding and queues a rebind. With no variables, rebinds only clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;
import androidx.databinding.DataBindingComponent;

public final class RennoBexTennisBinding extends ConstraintTextBinding {
    public long dirtyFlags = -1;

    public RennoBexTennisBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, mapBindings(component, rootView, 4, null, sViewsWithIds));
    }

    private RennoBexTennisBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        // Slot 2 is mapped but not handed on, and slot 3 comes before slot 1 in the base's
        // arguments.
        super(component, rootView, (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[1]);
        root.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sport_scoreboard_tennis_player_home_name, 1);
        sViewsWithIds.put(R.id.sport_scoreboard_tennis_vs_text, 2);
        sViewsWithIds.put(R.id.sport_scoreboard_tennis_player_away_name, 3);
    }
}
