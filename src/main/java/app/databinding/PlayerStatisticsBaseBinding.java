package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

/**
 * This is a base for a statistics web view with a progress indicator inside a container.
 */
public abstract class PlayerStatisticsBaseBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final FrameLayout container;
    public final LoadingIndicatorView progressBar;
    public final WebView webView;

    /**
     * Here the container comes first and the web view last.
     */
    public PlayerStatisticsBaseBinding(Object obj, View root, FrameLayout container, LoadingIndicatorView progressBar, WebView webView) {
        super(obj, root, 0);
        this.container = container;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
