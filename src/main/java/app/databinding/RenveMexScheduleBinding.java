/*
 * Abstract binding for sport_tellavel_schedule that holds a LoadingIndicatorView and a WebView,
 * set once by a subclass constructor. inflate builds the layout and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import ch.blick.news.fr.R;

import android.view.View;
import android.webkit.WebView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

public abstract class RenveMexScheduleBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final LoadingIndicatorView loadingIndicator;
    public final WebView webView;

    /**
     * The indicator comes first, then the web view, and arguments are matched by position.
     */
    public RenveMexScheduleBinding(Object _bindingComponent, View _root, LoadingIndicatorView loadingIndicator, WebView webView) {
        super(_bindingComponent, _root, 0);
        this.loadingIndicator = loadingIndicator;
        this.webView = webView;
    }

    /**
     * Inflates sport_tellavel_schedule into the parent (or only against it) and returns its binding.
     */
    public static RenveMexScheduleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent. The generic result is cast to this class, so the layout
        // must map to it or a subclass.
        return ViewDataBinding.inflateInternal(inflater, R.layout.sport_tellavel_schedule, root, attachToRoot, null);
    }
}
