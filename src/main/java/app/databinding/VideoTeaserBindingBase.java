package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import androidx.databinding.ViewDataBinding;

/**
 * This base holds the video teaser views and an included button row binding.
 */
public abstract class VideoTeaserBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final VideoDurationLabelTextView durationLabel;
    public final ImageView thumbnailImage;
    public final ImageView playIcon;
    public final TextView titleText;
    public final ConstraintLayout containerLayout;
    public final FrameLayout contentFrame;
    /**
     * This field is the binding of an included layout, not a view. Its own views are reached
     * through it.
     */
    public final ButtonsBinding buttonRow;
    public final View separatorView;

    public VideoTeaserBindingBase(Object bindingComponent, View rootView, VideoDurationLabelTextView durationLabel,
            ImageView thumbnailImage, ImageView playIcon, TextView titleText, ConstraintLayout containerLayout,
            ButtonsBinding buttonRow, FrameLayout contentFrame, View separatorView) {
        // This base observes one local field, unlike the other bases here, which observe none.
        super(bindingComponent, rootView, 1);
        this.durationLabel = durationLabel;
        this.thumbnailImage = thumbnailImage;
        this.playIcon = playIcon;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.buttonRow = buttonRow;
        this.contentFrame = contentFrame;
        this.separatorView = separatorView;
    }
}
