/*
 * Holds direct references to an ad banner view, its constraint container and a title text view
 * from one layout, so code using a subclass needs no view lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView;

public abstract class AdBannerBaseBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final LorronoAdBannerView adBanner;
    public final ConstraintLayout container;
    public final TextView titleText;

    public AdBannerBaseBinding(Object obj, View root, LorronoAdBannerView adBanner, ConstraintLayout container, TextView titleText) {
        // The 0 means no observable fields are tracked, so no change listeners are registered for
        // this binding.
        super(obj, root, 0);
        this.adBanner = adBanner;
        this.container = container;
        this.titleText = titleText;
    }
}
