/*
 * Keeps typed references to a FrameLayout container, a loading indicator and a WebView, and builds
 * them from a layout resource through the data-binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

public abstract class TellavelStartingBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LoadingIndicatorView progressBar;
    public final WebView webView;

    public TellavelStartingBinding(Object _bindingComponent, View _root, FrameLayout container, LoadingIndicatorView progressBar, WebView webView) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * Inflates the sport_tellavel_starting_list layout; the data-binding mapper makes the binding of its root.
     */
    public static TellavelStartingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Calls the inherited inflateInternal without a class prefix; the result is cast to
        // TellavelStartingBinding, so the mapper's binding for the layout must extend this class.
        return inflateInternal(inflater, R.layout.sport_tellavel_starting_list, root, attachToRoot, null);
    }
}
