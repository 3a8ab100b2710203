/*
 * Binds the small hockey live-event views: home and away logos, the score and the score
 * explanation. mapBindings fills a five-slot array, with logos and texts in slots 1 to 4 by ID and
 * the ConstraintLayout root in slot 0, and all five slots go to ImageTextBaseBinding. The
 * constructor then registers the binding on the root and starts the one-bit dirty cycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;

import androidx.databinding.DataBindingComponent;

public final class SmallHockeyEventBinding extends ImageTextBaseBinding {
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sport_live_event_small_hockey_team_home_logo_image, 1);
        sViewsWithIds.put(R.id.sport_live_event_small_hockey_team_away_logo_image, 2);
        sViewsWithIds.put(R.id.sport_live_event_small_hockey_score_text, 3);
        sViewsWithIds.put(R.id.sport_live_event_small_hockey_score_explanation_text, 4);
    }

    public SmallHockeyEventBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SmallHockeyEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order runs root (0), explanation (4), score (3), away logo (2), home logo (1),
        // the reverse of the ID numbering.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[4],
                (TextView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[1]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // The lock guards only the flag write; requestRebind is called outside it.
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
            // Clearing the flag is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
