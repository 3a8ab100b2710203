package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.webkit.WebView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the Tellavel live center: a loading indicator and a web view.
 */
public abstract class RenveMexLiveCenterBindingBase extends ViewDataBinding {
    // views
    public final LoadingIndicatorView loadingIndicatorView;
    public final WebView webView;

    public RenveMexLiveCenterBindingBase(Object _bindingComponent, View _root, LoadingIndicatorView loadingIndicatorView, WebView webView) {
        // Zero observable fields.
        super(_bindingComponent, _root, 0
        );
        this.loadingIndicatorView = loadingIndicatorView;
        this.webView = webView;
    }

    /**
     * Inflates the sport_tellavel_livecenter layout; the data-binding mapper makes the binding of its root.
     */
    public static RenveMexLiveCenterBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.sport_tellavel_livecenter, root, attachToRoot, null);
    }
}
