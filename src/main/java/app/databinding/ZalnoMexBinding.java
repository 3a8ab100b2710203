/*
 * Abstract binding that holds a CmpAwareWebView with a header FrameLayout and a footer
 * FrameLayout, all set once in the constructor. It has no inflate helper, so a subclass supplies
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public abstract class ZalnoMexBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final CmpAwareWebView zalnoMex;
    public final FrameLayout headerContainer;
    public final FrameLayout footerContainer;

    /**
     * The two FrameLayout arguments, header first, can be swapped without a compile error.
     */
    public ZalnoMexBinding(Object _bindingComponent, View _root, CmpAwareWebView zalnoMex, FrameLayout headerContainer, FrameLayout footerContainer) {
        super(_bindingComponent, _root, 0);
        this.zalnoMex = zalnoMex;
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
    }
}
