package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

/**
 * Holder for a layout whose only bound view is a single WebView.
 */
public abstract class WebViewBinding extends ViewDataBinding {
    public final WebView webView;

    public WebViewBinding(Object _bindingComponent, View _root, WebView webView) {
        // The 0 means this binding observes no fields.
        super(_bindingComponent, _root, 0);
        this.webView = webView;
    }
}
