/*
 * Binds the teaser_toi layout: mapBindings collects the root and twenty-one views found by id into
 * a 22-slot array. These include a player view, images, guidelines, gradient views, text views and
 * label views, and the constructor casts them and passes them to the parent binding. After that
 * the binding tags the root with itself and marks itself dirty; executeBindings clears the flag
 * and sets nothing on the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.fr.R;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

public final class TeaserToiBinding extends TeaserLabelBinding {

    /**
     * Each id maps to one slot from 1 to 21, and slot 0 is the root ConstraintLayout. The slot
     * numbers follow this map, not the order of the parent's parameters.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.teaser_toi_container_constraint_layout, 1);
        viewIdMap.put(R.id.teaser_toi_media_aspect_ratio_view, 2);
        viewIdMap.put(R.id.teaser_toi_player_view, 3);
        viewIdMap.put(R.id.teaser_toi_image, 4);
        viewIdMap.put(R.id.teaser_toi_guideline_top, 5);
        viewIdMap.put(R.id.teaser_toi_guideline_start, 6);
        viewIdMap.put(R.id.teaser_toi_guideline_end, 7);
        viewIdMap.put(R.id.teaser_toi_picture_over_picture_image, 8);
        viewIdMap.put(R.id.teaser_toi_footer_container_linear_layout, 9);
        viewIdMap.put(R.id.teaser_toi_gradient_top_view, 10);
        viewIdMap.put(R.id.teaser_toi_gradient_bottom_view, 11);
        viewIdMap.put(R.id.teaser_toi_bullet_points_container_linear_layout, 12);
        viewIdMap.put(R.id.teaser_toi_subtitle_text, 13);
        viewIdMap.put(R.id.teaser_toi_subtitles_barrier, 14);
        viewIdMap.put(R.id.teaser_toi_subtitles_barrier_space, 15);
        viewIdMap.put(R.id.teaser_toi_title_text, 16);
        viewIdMap.put(R.id.teaser_toi_catchword_text, 17);
        viewIdMap.put(R.id.teaser_toi_catchword_and_title_top_barrier, 18);
        viewIdMap.put(R.id.teaser_toi_label_text, 19);
        viewIdMap.put(R.id.teaser_toi_image_video_duration_label, 20);
        viewIdMap.put(R.id.teaser_toi_badge_view, 21);
    }

    public long dirtyFlags = -1;

    public TeaserToiBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 22 slots: one for the root plus one for each of the 21 mapped ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 22, null, viewIdMap));
    }

    private TeaserToiBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The parent receives views out of slot order, so each cast must match the map. For
        // example, teaser_toi_title_text maps to 16, so bindings[16] is cast to TextView and
        // passed last, and the badge view at slot 21 is passed first.
        super(bindingComponent, root, (TeaserLabelView) bindings[21], (LinearLayout) bindings[12], (TextView) bindings[17], (ConstraintLayout) bindings[1], (LinearLayout) bindings[9], (View) bindings[10], (View) bindings[11], (Guideline) bindings[7], (Guideline) bindings[6], (Guideline) bindings[5], (ImageView) bindings[4], (VideoDurationLabelTextView) bindings[20], (TeaserLabelView) bindings[19], (View) bindings[2], (ImageView) bindings[8], (TeaserToiPlayerView) bindings[3], (TextView) bindings[13], (Space) bindings[15], (TextView) bindings[16]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Requests the first rebind only after all views are handed to the parent and the root is
        // tagged.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Sets the full-rebind flag, then lets requestRebind() schedule the work.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Inflates teaser_toi into the parent (or only against it) and returns its binding.
     */
    public static TeaserToiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.teaser_toi, root, attachToRoot, null);
    }
}
