package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

/**
 * This is a base for a video web view with a container and a progress container.
 */
public abstract class VimeoVideoBaseBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final FrameLayout container;
    public final FrameLayout progressContainer;
    public final CmpAwareWebView webView;

    /**
     * The web view comes first, then the outer container and then the progress container.
     */
    public VimeoVideoBaseBinding(Object obj, View root, CmpAwareWebView webView, FrameLayout container, FrameLayout progressContainer) {
        super(obj, root, 0);
        this.webView = webView;
        this.container = container;
        this.progressContainer = progressContainer;
    }
}
