package app.databinding2;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import binding.BaseBinding;

/**
 * Base binding for a loading indicator paired with a status text.
 */
public abstract class LoadingStatusBinding extends BaseBinding {
    public static final int bindingVersion = 0;

    public LoadingStatusBinding(Object component, View root, LoadingIndicatorView loadingIndicator, TextView statusText) {
        super(component, root, 0);
        this.loadingIndicator = loadingIndicator;
        this.statusText = statusText;
    }

    public final LoadingIndicatorView loadingIndicator;

    public final TextView statusText;
}
