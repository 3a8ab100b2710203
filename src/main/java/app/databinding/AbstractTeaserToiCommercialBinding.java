/*
 * Holds the sixteen views of a commercial teaser card with an inline player: several texts, a
 * sponsor logo and a main image, two gradient overlays, a border, a bullet-point container, a
 * duration label, a teaser label, the player and a spacer. A subclass passes in each view already
 * cast, and the constructor stores each one unchanged. The class itself inflates nothing and binds
 * nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

public abstract class AbstractTeaserToiCommercialBinding extends ViewDataBinding {

    public static final int EMPTY_INDEX = 0;

    public final TextView badgeText;

    public final View borderView;

    public final LinearLayout bulletPointsContainer;

    public final TextView catchwordText;

    public final ConstraintLayout containerLayout;

    public final View gradientBottomView;

    public final View gradientTopView;

    public final ImageView image;

    public final VideoDurationLabelTextView imageVideoDurationLabel;

    public final TeaserLabelView labelText;

    public final TeaserToiPlayerView playerView;

    public final ImageView sponsoredLogoImage;

    public final TextView sponsoredText;

    public final TextView subtitleText;

    /**
     * This is a Space that sits beside the subtitles barrier, not the barrier itself, which gets
     * no field.
     */
    public final Space subtitlesBarrierSpace;

    public final TextView titleText;

    /**
     * Views are assigned by position. Two swapped arguments of the same type, such as two
     * TextViews or two plain Views, would still compile but wire each field to the other view.
     */
    public AbstractTeaserToiCommercialBinding(
            Object bindingComponent,
            View root,
            TextView badge,

            View border,

            LinearLayout bulletPoints,

            TextView catchword,

            ConstraintLayout container,

            View bottomGradient,

            View topGradient,

            ImageView image,

            VideoDurationLabelTextView duration,

            TeaserLabelView label,

            TeaserToiPlayerView player,

            ImageView sponsoredLogo,

            TextView sponsored,

            TextView subtitle,

            Space barrierSpace,

            TextView title

            ) {
        // Zero local fields, because the layout observes no data objects.
        super(bindingComponent, root, 0);
        this.badgeText = badge;

        this.borderView = border;

        this.bulletPointsContainer = bulletPoints;

        this.catchwordText = catchword;

        this.containerLayout = container;

        this.gradientBottomView = bottomGradient;

        this.gradientTopView = topGradient;

        this.image = image;

        this.imageVideoDurationLabel = duration;

        this.labelText = label;

        this.playerView = player;

        this.sponsoredLogoImage = sponsoredLogo;

        this.sponsoredText = sponsored;

        this.subtitleText = subtitle;

        this.subtitlesBarrierSpace = barrierSpace;

        this.titleText = title;

    }
}
