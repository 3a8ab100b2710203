/*
 * Abstract holder for a CmpAwareWebView, a root FrameLayout and a placeholder ImageView, taken in
 * that order and stored in final fields. Subclasses supply them, and zero goes up as the count of
 * observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;
import androidx.databinding.ViewDataBinding;

public abstract class SocialFacebookBindingBase extends ViewDataBinding {
    public static final int defaultFlags = 0;

    public final FrameLayout rootLayout;
    public final ImageView placeholderImage;
    public final CmpAwareWebView webView;

    public SocialFacebookBindingBase(Object bindingComponent, View rootView, CmpAwareWebView webView,
            FrameLayout rootLayout, ImageView placeholderImage) {
        super(bindingComponent, rootView, defaultFlags);
        this.webView = webView;
        this.rootLayout = rootLayout;
        this.placeholderImage = placeholderImage;
    }
}
