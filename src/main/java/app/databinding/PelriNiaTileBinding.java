/*
 * Binding for the sport_related_matches_tile_soccer layout. The public constructor has mapBindings
 * fill a thirteen-slot array: slot 0 is the root ConstraintLayout, and the id table places twelve
 * named views at slots 1 to 12. The private constructor passes those twelve to
 * PellaLiaSoccerTileBinding in the order its constructor takes them. It then clears the root's
 * tag, links the root view to this binding and queues a rebind. No variables are bound, so rebinds
 * only clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.fr.R;
import androidx.databinding.DataBindingComponent;

public final class PelriNiaTileBinding extends PellaLiaSoccerTileBinding {
    public long dirtyFlags = -1;

    public PelriNiaTileBinding(DataBindingComponent component, View rootView) {
        this(component, rootView, mapBindings(component, rootView, 13, null, sViewsWithIds));
    }

    private PelriNiaTileBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        // Arguments follow the base's parameters, not slot order. For example, the away logo from
        // slot 5 goes first and the event name from slot 1 goes fourth. Slot 0 is not passed on
        // and is only untagged below.
        super(component, rootView, (ImageView) bindings[5], (TextView) bindings[7], (TextView) bindings[6],
            (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3],
            (View) bindings[10], (TextView) bindings[12], (View) bindings[8], (TextView) bindings[11],
            (TextView) bindings[9]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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

    /**
     * Each slot number must stay in step with the index cast above. Slot 2, for example, must be
     * an ImageView and slot 10 any View.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sport_related_matches_tile_event_name_text, 1);
        sViewsWithIds.put(R.id.sport_related_matches_tile_home_competitor_logo_image_view, 2);
        sViewsWithIds.put(R.id.sport_related_matches_tile_home_competitor_name_text, 3);
        sViewsWithIds.put(R.id.sport_related_matches_tile_home_score_text, 4);
        sViewsWithIds.put(R.id.sport_related_matches_tile_away_competitor_logo_image_view, 5);
        sViewsWithIds.put(R.id.sport_related_matches_tile_away_competitor_name_text, 6);
        sViewsWithIds.put(R.id.sport_related_matches_tile_away_score_text, 7);
        sViewsWithIds.put(R.id.sport_related_matches_tile_separator_view, 8);
        sViewsWithIds.put(R.id.sport_related_matches_tile_status_text, 9);
        sViewsWithIds.put(R.id.sport_related_matches_tile_is_live_event, 10);
        sViewsWithIds.put(R.id.sport_related_matches_tile_status_live_text, 11);
        sViewsWithIds.put(R.id.sport_related_matches_tile_score_explanation_text, 12);
    }
    /**
     * Inflates sport_related_matches_tile_soccer (attached to root only if attachToRoot) and returns its binding.
     */
    public static PelriNiaTileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_related_matches_tile_soccer, root, attachToRoot, null);
    }
}
