/*
 * Holds four views of an overlay layout for a binding subclass: the constructor passes the root
 * and binding component to ViewDataBinding and stores each view argument in a public final field.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;

/**
 * Duration overlay binding base class.
 */
public abstract class DurationOverlayBindingBase extends ViewDataBinding {

    /**
     * Overlay layout.
     */
    public final ConstraintLayout recommendationsItemContainerCardView;

    /**
     * Icon image.
     */
    public final ImageView recommendationsItemImage;

    /**
     * Label.
     */
    public final TextView label;

    /**
     * Duration label.
     */
    public final VideoDurationLabelTextView durationLabel;

    /**
     * Constructor.
     *
     * @param bindingComponent Binding component.
     * @param root Root view.
     */
    public DurationOverlayBindingBase(
        Object bindingComponent,
        View root,
        ConstraintLayout overlayLayout,
        ImageView iconImage,
        TextView label,
        VideoDurationLabelTextView durationLabel
    ) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields.
        super(bindingComponent, root, 0);

        // Parameter and field names differ here: overlayLayout is stored as
        // recommendationsItemContainerCardView and iconImage as recommendationsItemImage.
        this.recommendationsItemContainerCardView = overlayLayout;
        this.recommendationsItemImage = iconImage;
        this.label = label;
        this.durationLabel = durationLabel;
    }

    /**
     * Version.
     */
    public static final int VERSION = 0;
}
