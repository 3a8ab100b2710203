/*
 * Describes one gallery page: an image with its loading indicator, a caption and a credit text, a
 * separator and two guidelines, all inside a constraint container. A subclass resolves these views
 * from the inflated layout and passes them in. The fields are final and set only in the
 * constructor, so they stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.databinding.ViewDataBinding;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

public abstract class ImageGalleryItemBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final TextView captionText;
    public final ImageView image;
    public final ConstraintLayout container;
    public final TextView creditText;
    public final LoadingIndicatorView progressIndicator;
    public final View separator;
    public final Guideline leftGuideline;
    public final Guideline rightGuideline;

    /**
     * The parameter order differs from the field order, with image before captionText, and callers
     * must follow this signature.
     */
    public ImageGalleryItemBaseBinding(Object bindingComponent, View root, ImageView image, TextView captionText, ConstraintLayout container, TextView creditText, LoadingIndicatorView progressIndicator, View separator, Guideline leftGuideline, Guideline rightGuideline) {
        super(bindingComponent, root, 0);
        this.image = image;
        this.captionText = captionText;
        this.container = container;
        this.creditText = creditText;
        this.progressIndicator = progressIndicator;
        this.separator = separator;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }
}
