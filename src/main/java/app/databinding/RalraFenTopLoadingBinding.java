package app.databinding;

import android.view.View;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

/**
 * Holds the single loading indicator. It is set once and never reassigned.
 */
public abstract class RalraFenTopLoadingBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final LoadingIndicatorView loadingIndicator;

    public RalraFenTopLoadingBinding(Object _bindingComponent, View _root, LoadingIndicatorView loadingIndicator) {
        // The 0 matches the value every other binding here passes.
        super(_bindingComponent, _root, 0);
        this.loadingIndicator = loadingIndicator;
    }
}
