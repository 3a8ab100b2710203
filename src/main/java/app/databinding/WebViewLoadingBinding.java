/*
 * Abstract binding that keeps a FrameLayout, a LoadingIndicatorView and a WebView supplied by a
 * subclass. It passes layout id 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewLoadingBinding extends ViewDataBinding {

    public static final int layoutId = 0;

    // View Targets
    public final android.widget.FrameLayout frameLayout;
    public final ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView loadingIndicator;    public final android.webkit.WebView webView;

    

    /**
     * Arguments map to fields in order: frame, loading, then web. Each field is final and set once
     * here.
     */
    public WebViewLoadingBinding(Object bindingComponent, View root, FrameLayout frame, LoadingIndicatorView loading, WebView web) {
        super(bindingComponent, root, layoutId);

        this.frameLayout     = frame;
        this.loadingIndicator    = loading;
        this.webView = web;
    }
}
