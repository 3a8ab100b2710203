/*
 * Builds the binding for a related-matches tile: one pass over the inflated tree fills thirteen
 * slots, the root ConstraintLayout plus twelve views found by id, and the private constructor
 * hands the twelve to ArticleTeaserBinding. The root is not passed on; only its marker tag is
 * cleared. With no expressions, invalidateAll and executeBindings just raise and clear a dirty
 * flag, and inflate produces this class from a layout resource.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ch.blick.news.fr.R;

public final class PellaLiaTileBinding extends ArticleTeaserBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Ids are numbered from 1 because slot 0 holds the root; the highest index, 12, sets the
        // array length to 13 in the public constructor.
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

    public PellaLiaTileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private PellaLiaTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: the away logo id stored at 5 goes first, the event name at 1
        // goes fourth, and the live indicator at 10 is passed as a plain View.
        super(bindingComponent, root, (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (View) bindings[10], (TextView) bindings[12], (View) bindings[8], (TextView) bindings[11], (TextView) bindings[9]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Runs after the root's plain tag is cleared; the binding goes under the data-binding tag
        // key so it can be found from the root view.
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
    /**
     * Inflates sport_related_matches_tile_hockey (attached to root only if attachToRoot) and returns its binding.
     */
    public static PellaLiaTileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result is cast to PellaLiaTileBinding; inflateInternal returns whatever binding the
        // mapper makes for this layout.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sport_related_matches_tile_hockey, root, attachToRoot, null);
    }
}
