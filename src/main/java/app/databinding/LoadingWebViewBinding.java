/*
 * Abstract binding that pairs a LoadingIndicatorView with a WebView from one layout. inflate
 * builds sport_tellavel_starting_lineup and returns its binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.webkit.WebView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

public abstract class LoadingWebViewBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final LoadingIndicatorView loadingIndicator;
    public final WebView webView;

    /**
     * The loading indicator comes before the web view, and a subclass must pass them in that
     * order.
     */
    public LoadingWebViewBinding(Object _bindingComponent, View _root, LoadingIndicatorView loadingIndicator, WebView webView) {
        super(_bindingComponent, _root, 0);
        this.loadingIndicator = loadingIndicator;
        this.webView = webView;
    }

    /**
     * Inflates the sport_tellavel_starting_lineup layout; the data-binding mapper makes the binding of its root.
     */
    public static LoadingWebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With a null parent, the view is neither attached nor given that parent's layout params.
        // No DataBindingComponent is passed.
        return inflateInternal(inflater, R.layout.sport_tellavel_starting_lineup, root, attachToRoot, null);
    }
}
