/*
 * Abstract binding that keeps the frame container, the loading indicator and the web view of the
 * statistics layout as final fields. A concrete subclass's constructor sets each one once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

public abstract class PlayerStatisticsBaseBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final FrameLayout container;
    public final LoadingIndicatorView renveMexFentaVikProgressBar;
    public final WebView renveMexFentaVikWebView;

    /**
     * Subclasses pass the mapped views in this order: container, progress bar, web view. A slot
     * put in the wrong position is cast to the wrong type in the subclass and throws
     * ClassCastException.
     */
    public PlayerStatisticsBaseBinding(Object obj, View root, FrameLayout container, LoadingIndicatorView progressBar, WebView webView) {
        super(obj, root, 0);
        this.container = container;
        this.renveMexFentaVikProgressBar = progressBar;
        this.renveMexFentaVikWebView = webView;
    }

    /**
     * Inflates the sport_tellavel_statistics_player layout; the data-binding mapper makes the binding of its root.
     */
    public static PlayerStatisticsBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.sport_tellavel_statistics_player, root, attachToRoot, null);
    }
}
