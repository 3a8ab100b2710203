/*
 * Abstract holder for a loading indicator and a web view, kept in final fields in constructor
 * order. Subclasses supply both, and the zero passed up means no observed local fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import androidx.databinding.ViewDataBinding;

public abstract class RenveMexStatisticsBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final LoadingIndicatorView progressBar;
    public final WebView webView;

    public RenveMexStatisticsBindingBase(Object bindingComponent, View rootView,
            LoadingIndicatorView progressBar, WebView webView) {
        super(bindingComponent, rootView, defaultFlags);
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
