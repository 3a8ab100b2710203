package app.databinding;

import android.view.View;
import android.webkit.WebView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

/**
 * Holds the loading indicator and web view of the schedule layout. Both are fixed at construction.
 */
public abstract class RenveMexScheduleBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final LoadingIndicatorView loadingIndicator;
    public final WebView webView;

    public RenveMexScheduleBinding(Object _bindingComponent, View _root, LoadingIndicatorView loadingIndicator, WebView webView) {
        // The 0 matches the value every other binding here passes.
        super(_bindingComponent, _root, 0);
        this.loadingIndicator = loadingIndicator;
        this.webView = webView;
    }
}
