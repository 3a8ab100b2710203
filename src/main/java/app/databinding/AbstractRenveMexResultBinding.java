package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

/**
 * Tellavel sport results shown in a WebView
 */
public abstract class AbstractRenveMexResultBinding extends ViewDataBinding {
    /**
     * No observable fields are tracked, so the superclass receives 0.
     */
    public static final int EMPTY_INDEX = 0;

    /**
     * Progress bar of the results.
     */
    public final LoadingIndicatorView progressBar;
    /**
     * Web view showing the results.
     */
    public final WebView webView;

    public AbstractRenveMexResultBinding(
            Object bindingComponent,
            View root,
            LoadingIndicatorView circularProgressIndicator,
            WebView webView
    ) {
        // Zero local field observers, since neither view has bound expressions.
        super(bindingComponent, root, 0);
        this.progressBar = circularProgressIndicator;
        this.webView = webView;
    }
}
