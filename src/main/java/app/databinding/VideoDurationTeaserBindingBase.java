/*
 * Holds a teaser's title and catchword text, its image and a video duration label as final fields,
 * each set once from the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoDurationTeaserBindingBase extends ViewDataBinding {
    // views
    public final TextView titleText;
    public final ImageView imageView;
    public final TextView catchwordText;
    public final VideoDurationLabelTextView videoDurationLabel;

    public VideoDurationTeaserBindingBase(Object _bindingComponent, View _root, TextView titleText, ImageView imageView, TextView catchwordText, VideoDurationLabelTextView videoDurationLabel) {
        // The 0 is the number of observable fields this binding watches.
        super(_bindingComponent, _root, 0
        );
        this.titleText = titleText;
        this.imageView = imageView;
        this.catchwordText = catchwordText;
        this.videoDurationLabel = videoDurationLabel;
    }
}
