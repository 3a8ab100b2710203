/*
 * Abstract binding for teaser_toi_video that exposes a title, a thumbnail image, a caption and a
 * VideoDurationLabelTextView. inflate builds the layout and returns its binding typed as this
 * class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;

public abstract class TeaserToiVideoBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final TextView captionText;
    public final VideoDurationLabelTextView durationLabel;
    public final ImageView thumbnailImage;
    public final TextView titleText;

    /**
     * The title comes before the thumbnail, and the caption before the duration label. Title and
     * caption are both TextView, so swapping them would still compile.
     */
    public TeaserToiVideoBinding(Object _bindingComponent, View _root, TextView titleText, ImageView thumbnailImage, TextView captionText, VideoDurationLabelTextView durationLabel) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.captionText = captionText;
        this.durationLabel = durationLabel;
    }

    /**
     * Inflates teaser_toi_video into the parent (or only against it) and returns its binding.
     */
    public static TeaserToiVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent, and the cast to this type is inferred.
        return ViewDataBinding.inflateInternal(inflater, R.layout.teaser_toi_video, root, attachToRoot, null);
    }
}
