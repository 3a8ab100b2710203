package app.databinding2;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a loading indicator paired with a status text.
 */
public abstract class LoadingStatusBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;

    public LoadingStatusBinding(Object component, View root, LoadingIndicatorView loadingIndicator, TextView statusText) {
        super(component, root, 0);
        this.loadingIndicator = loadingIndicator;
        this.statusText = statusText;
    }

    public final LoadingIndicatorView loadingIndicator;

    public final TextView statusText;
}
