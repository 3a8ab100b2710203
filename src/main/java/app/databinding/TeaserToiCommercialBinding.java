/*
 * Concrete binding for the teaser_toi_commercial layout. The id table numbers 22 views from 1 to
 * 22, and mapBindings fills a 23-slot array with the ConstraintLayout root at slot 0. The private
 * constructor casts sixteen of these slots into the parent's fields, in the parent's parameter
 * order. The other six entries, three barriers and three guidelines, go into local variables.
 * Finally the root's tag is cleared, the binding is stored on the root and a rebind is requested,
 * which only resets dirtyFlags.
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

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.fr.R;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

public final class TeaserToiCommercialBinding extends AbstractTeaserToiCommercialBinding {

    /**
     * Slot 1 is the inner container layout, not the root; the root is the unlisted slot 0. Slot 12
     * is the spacer kept as subtitlesBarrierSpace, while slot 11 is the barrier next to it.
     */
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.teaser_toi_commercial_container_constraint_layout, 1);
        sViewsWithIds.put(R.id.teaser_toi_commercial_player_view, 2);
        sViewsWithIds.put(R.id.teaser_toi_commercial_image, 3);
        sViewsWithIds.put(R.id.teaser_toi_guideline_top, 4);
        sViewsWithIds.put(R.id.teaser_toi_commercial_guideline_start, 5);
        sViewsWithIds.put(R.id.teaser_toi_commercial_guideline_end, 6);
        sViewsWithIds.put(R.id.teaser_toi_commercial_gradient_top_view, 7);
        sViewsWithIds.put(R.id.teaser_toi_commercial_gradient_bottom_view, 8);
        sViewsWithIds.put(R.id.teaser_toi_commercial_bullet_points_container_linear_layout, 9);
        sViewsWithIds.put(R.id.teaser_toi_commercial_subtitle_text, 10);
        sViewsWithIds.put(R.id.teaser_toi_commercial_subtitles_barrier, 11);
        sViewsWithIds.put(R.id.teaser_toi_commercial_subtitles_barrier_space, 12);
        sViewsWithIds.put(R.id.teaser_toi_commercial_title_text, 13);
        sViewsWithIds.put(R.id.teaser_toi_commercial_catchword_text, 14);
        sViewsWithIds.put(R.id.teaser_toi_commercial_catchword_and_title_top_barrier, 15);
        sViewsWithIds.put(R.id.teaser_toi_commercial_label_text, 16);
        sViewsWithIds.put(R.id.teaser_toi_commercial_image_video_duration_label, 17);
        sViewsWithIds.put(R.id.teaser_toi_commercial_sponsored_text, 18);
        sViewsWithIds.put(R.id.teaser_toi_commercial_sponsored_logo_image, 19);
        sViewsWithIds.put(R.id.teaser_toi_commercial_logo_bottom_barrier, 20);
        sViewsWithIds.put(R.id.teaser_toi_commercial_badge_text, 21);
        sViewsWithIds.put(R.id.teaser_toi_commercial_border_view, 22);
    }

    public long dirtyFlags = -1;

    public TeaserToiCommercialBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is one more than the highest index in the table, which leaves room for the root at
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private TeaserToiCommercialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the slot order: badge 21, border
        // 22, bullet points 9, catchword 14, container 1, bottom gradient 8, top gradient 7, image
        // 3, duration 17, label 16, player 2, sponsored logo 19, sponsored text 18, subtitle 10,
        // spacer 12, title 13. Several of these share a type (TextView, View, ImageView), so a
        // wrong slot number can pass the cast and bind the wrong view.
        super(bindingComponent, root,
                (TextView) bindings[21],
                (View) bindings[22],
                (LinearLayout) bindings[9],
                (TextView) bindings[14],
                (ConstraintLayout) bindings[1],
                (View) bindings[8],
                (View) bindings[7],
                (ImageView) bindings[3],
                (VideoDurationLabelTextView) bindings[17],
                (TeaserLabelView) bindings[16],
                (TeaserToiPlayerView) bindings[2],
                (ImageView) bindings[19],
                (TextView) bindings[18],
                (TextView) bindings[10],
                (Space) bindings[12],
                (TextView) bindings[13]
        );
        // barriers and guidelines have no field, their views are only type-checked
        Barrier catchwordAndTitleTopBarrier = (Barrier) bindings[15];
        Guideline guidelineEnd = (Guideline) bindings[6];
        Guideline guidelineStart = (Guideline) bindings[5];
        Barrier logoBottomBarrier = (Barrier) bindings[20];
        Barrier subtitlesBarrier = (Barrier) bindings[11];
        Guideline guidelineTop = (Guideline) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registering under R.id.dataBinding makes this binding retrievable from the root view.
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

    /**
     * Inflates teaser_toi_commercial into the parent (or only against it) and returns its binding.
     */
    public static TeaserToiCommercialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A null component means the default binding component is used. The return type fixes the
        // inferred type of the result.
        return ViewDataBinding.inflateInternal(inflater, R.layout.teaser_toi_commercial, root, attachToRoot, null);
    }
}
