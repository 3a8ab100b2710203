/*
 * Abstract holder for the views of video_preview_view plus a nested ButtonsBinding, each assigned
 * to a final field from the constructor. A static inflate loads the layout through inflateInternal
 * and returns the mapper's binding typed as this base. The getters return the same field objects
 * the public fields hold, so either path reaches the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

public abstract class VideoTeaserBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final VideoDurationLabelTextView durationLabel;
    public final ImageView thumbnailImage;
    public final ImageView playIcon;
    public final TextView titleText;
    public final ConstraintLayout containerLayout;
    public final FrameLayout contentFrame;
    public final ButtonsBinding buttonRow;
    public final View separatorView;

    /**
     * Parameter order differs from field order, with buttonRow before contentFrame. Several
     * parameters share ImageView or View types, so swapped arguments still compile.
     */
    public VideoTeaserBindingBase(Object bindingComponent, View rootView, VideoDurationLabelTextView durationLabel,
            ImageView thumbnailImage, ImageView playIcon, TextView titleText, ConstraintLayout containerLayout,
            ButtonsBinding buttonRow, FrameLayout contentFrame, View separatorView) {
        // The third argument is the number of local fields the data-binding base keeps for
        // observation. It is 1 here, while the other bases in this package pass 0.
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

    /**
     * Inflates video_preview_view (a merge layout, so attachToRoot must be true) into the parent
     * and returns its binding.
     */
    public static VideoTeaserBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.video_preview_view, root, attachToRoot, null);
    }

    // The views under the names of their ids in video_preview_view, as VideoPreviewView reads them.
    public VideoDurationLabelTextView getVideoDurationLabel() { return durationLabel; }
    public ImageView getVideoPreviewImage() { return thumbnailImage; }
    public ImageView getVideoPreviewPlayButtonImage() { return playIcon; }
    public TextView getVideoPreviewPlayLabelText() { return titleText; }
    public ConstraintLayout getVideoPreviewResumingContainer() { return containerLayout; }
    public FrameLayout getVideoPreviewSurfaceContainer() { return contentFrame; }
    public View getVideoPreviewTrailerBackground() { return separatorView; }
}
