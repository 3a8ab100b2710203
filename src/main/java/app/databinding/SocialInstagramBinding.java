/*
 * Abstract binding for the social_instagram layout, holding its web view, frame container and
 * placeholder image as final fields. The static inflate lets the data-binding library build the
 * binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public abstract class SocialInstagramBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final FrameLayout container;
    public final ImageView imageView;
    public final CmpAwareWebView webView;

    /**
     * The parameter order, with the web view first, differs from the field order. Callers must
     * match the parameters, not the field list.
     */
    public SocialInstagramBinding(Object obj, View root, CmpAwareWebView webView, FrameLayout container, ImageView imageView) {
        super(obj, root, 0);
        this.webView = webView;
        this.container = container;
        this.imageView = imageView;
    }

    /**
     * Inflates the social_instagram layout; the data-binding mapper makes the binding of its root.
     */
    public static SocialInstagramBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.social_instagram, root, attachToRoot, null);
    }
}
