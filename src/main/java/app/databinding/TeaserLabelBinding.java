/*
 * Abstract binding for a teaser layout that holds nineteen views passed in by a subclass: label
 * views, text views, containers, spacers, guidelines, image and video views. The constructor first
 * forwards the component and root to ViewDataBinding with layout id 0. It then stores each view in
 * a public final field, so all view references are fixed once construction ends.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

import androidx.databinding.ViewDataBinding;

public abstract class TeaserLabelBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    // View Targets
    public final ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView teaserLabel;    public final android.widget.LinearLayout labelContainer;    public final android.widget.TextView catchwordText;    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;    public final android.widget.LinearLayout secondaryContainer;    public final android.view.View topSpacer;    public final android.view.View bottomSpacer;    public final androidx.constraintlayout.widget.Guideline startGuideline;    public final androidx.constraintlayout.widget.Guideline endGuideline;    public final androidx.constraintlayout.widget.Guideline centerGuideline;    public final android.widget.ImageView imageView;    public final ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView durationLabel;    public final ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView secondaryLabel;    public final android.view.View overlayView;    public final android.widget.ImageView playIcon;    public final ch.blick.news.widgets.widgets.teaser.toiplayer.ui.TeaserToiPlayerView toiPlayerView;    public final android.widget.TextView titleText;    public final android.widget.Space spacer;    public final android.widget.TextView subtitleText;

    

    /**
     * Parameters arrive in the same order as the fields are declared, and callers must keep that
     * order. Several parameters share a type: two TeaserLabelView, two LinearLayout, three
     * TextView, three Guideline, two ImageView and three plain View. Swapping any of them still
     * compiles but puts views in the wrong fields.
     */
    public TeaserLabelBinding(
            Object bindingComponent, 
            View root, 
            TeaserLabelView labelView,
            LinearLayout labelContainer,
            TextView catchwordText,
            ConstraintLayout contentLayout,
            LinearLayout secondaryContainer,
            View topSpacer,
            View bottomSpacer,
            Guideline startGuideline,
            Guideline endGuideline,
            Guideline centerGuideline,
            ImageView imageView,
            VideoDurationLabelTextView durationLabel,
            TeaserLabelView secondaryLabelView,
            View overlayView,
            ImageView playIcon,
            TeaserToiPlayerView toiPlayerView,
            TextView titleText,
            Space spacer,
            TextView subtitleText
            ) {
        super(bindingComponent, root, layoutId);

        // No argument is null-checked, so a null passed in simply leaves that field null.
        this.teaserLabel = labelView;
        this.labelContainer = labelContainer;
        this.catchwordText = catchwordText;
        this.contentLayout = contentLayout;
        this.secondaryContainer = secondaryContainer;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.centerGuideline = centerGuideline;
        this.imageView = imageView;
        this.durationLabel = durationLabel;
        // secondaryLabel takes secondaryLabelView, the second TeaserLabelView parameter.
        // Exchanging it with labelView would still compile.
        this.secondaryLabel = secondaryLabelView;
        this.overlayView = overlayView;
        this.playIcon = playIcon;
        this.toiPlayerView = toiPlayerView;
        this.titleText = titleText;
        this.spacer = spacer;
        this.subtitleText = subtitleText;
    }
}
