package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the gift link sharing sheet. It holds the close icon, call-to-action button,
 * texts and loading indicator, with no bound variables.
 */
public abstract class VeldeTecSharingBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public VeldeTecSharingBinding(Object component, View root, ImageView closeImage, MaterialButton ctaButton, TextView descriptionText, TextView faqText, LoadingIndicatorView loadingIndicator, TextView sharesLeftText) {
        super(component, root, 0);
        this.closeImage = closeImage;
        this.ctaButton = ctaButton;
        this.descriptionText = descriptionText;
        this.faqText = faqText;
        this.loadingIndicator = loadingIndicator;
        this.sharesLeftText = sharesLeftText;
    }

    public final ImageView closeImage;

    public final MaterialButton ctaButton;

    public final TextView descriptionText;

    public final TextView faqText;

    public final LoadingIndicatorView loadingIndicator;

    /**
     * This is the text view mapped from the shares-left id.
     */
    public final TextView sharesLeftText;
}
