/*
 * Abstract holder for a web view, a root frame and a loading frame, taken in that order and kept
 * in final fields. Subclasses supply the views, and zero observed local fields go to the base.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;
import androidx.databinding.ViewDataBinding;

public abstract class IxmeTiaBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final FrameLayout loadingContainer;
    public final FrameLayout rootLayout;
    public final CmpAwareWebView webView;

    public IxmeTiaBindingBase(Object bindingComponent, View rootView, CmpAwareWebView webView,
            FrameLayout rootLayout, FrameLayout loadingContainer) {
        super(bindingComponent, rootView, defaultFlags);
        this.webView = webView;
        this.rootLayout = rootLayout;
        this.loadingContainer = loadingContainer;
    }
}
