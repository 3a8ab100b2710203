/*
 * Abstract binding for the subscription_payment_loading layout, holding a loading indicator and a
 * status text view. inflate delegates to inflateInternal. The concrete binding receives the
 * layout's root views as an array rather than a single root.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingStatusBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;

    /**
     * Both views are stored exactly as passed; no casting or lookup happens here, and the 0 means
     * no observable fields are watched.
     */
    public LoadingStatusBinding(Object component, View root, LoadingIndicatorView loadingIndicator, TextView statusText) {
        super(component, root, 0);
        this.loadingIndicator = loadingIndicator;
        this.statusText = statusText;
    }

    public final LoadingIndicatorView loadingIndicator;

    public final TextView statusText;

    /**
     * Inflates subscription_payment_loading into the parent (or only against it) and returns its binding.
     */
    public static LoadingStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.subscription_payment_loading, root, attachToRoot, null);
    }
}
