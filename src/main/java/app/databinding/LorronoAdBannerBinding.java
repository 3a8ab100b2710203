/*
 * Abstract binding for the lorrono_ad layout that exposes its LorronoAdBannerView, root
 * ConstraintLayout and a label TextView. inflate builds the layout and returns its binding as this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.valneza.ringieradsdk.external.ads.banner.LorronoAdBannerView;

public abstract class LorronoAdBannerBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final LorronoAdBannerView adBannerView;
    public final ConstraintLayout rootLayout;
    public final TextView labelText;

    /**
     * The root layout sits between the banner and the label in argument order, and the concrete
     * subclass must match that order.
     */
    public LorronoAdBannerBinding(Object _bindingComponent, View _root, LorronoAdBannerView adBannerView, ConstraintLayout rootLayout, TextView labelText) {
        super(_bindingComponent, _root, 0);
        this.adBannerView = adBannerView;
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    /**
     * Inflates the lorrono_ad layout; the data-binding mapper makes the binding of its root.
     */
    public static LorronoAdBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent. The cast to this type is inferred from the return type.
        return inflateInternal(inflater, R.layout.lorrono_ad, root, attachToRoot, null);
    }
}
