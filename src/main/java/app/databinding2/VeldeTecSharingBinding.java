/*
 * Abstract binding for the article_gift_link_sharing_bottom_sheet_dialog layout. It holds a close
 * image, a CTA button, description, FAQ and shares-left texts, and a loading indicator. inflate
 * delegates to inflateInternal, and the constructor stores the six views in final fields. It
 * watches no observable fields, so the binding gives typed view access only.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class VeldeTecSharingBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;

    /**
     * The concrete binding's casts must follow this parameter order; three parameters are
     * TextViews, so a swap among them still compiles.
     */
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

    public final TextView sharesLeftText;

    /**
     * Inflates article_gift_link_sharing_bottom_sheet_dialog into the parent (or only against it) and returns its binding.
     */
    public static VeldeTecSharingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.article_gift_link_sharing_bottom_sheet_dialog, root, attachToRoot, null);
    }
}
