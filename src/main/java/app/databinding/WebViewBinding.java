/*
 * Holds a single WebView reference, filled in by a subclass, and builds it from a layout resource
 * through the data-binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    public final WebView webView;

    public WebViewBinding(Object _bindingComponent, View _root, WebView webView) {
        super(_bindingComponent, _root, 0);
        this.webView = webView;
    }

    /**
     * Inflates the piano_inline layout; the data-binding mapper makes the binding of its root.
     */
    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast to WebViewBinding holds only if the mapper's binding for this layout extends
        // it.
        return inflateInternal(inflater, R.layout.piano_inline, root, attachToRoot, null);
    }
}
