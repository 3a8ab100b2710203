/*
 * Abstract binding for the video_vimeo layout that keeps its web view, root frame and progress
 * frame as final fields, set once in the constructor. The static inflate has the data-binding
 * library create the binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public abstract class VideoVimeoBinding extends androidx.databinding.ViewDataBinding
{

    public static final int DEFAULT_VIEW_INDEX = 0;
    public final FrameLayout container;
    public final FrameLayout progressContainer;
    public final CmpAwareWebView webView;

    /**
     * Container and progress container are both FrameLayout, so a swap of those two in a subclass
     * compiles and goes unnoticed.
     */
    public VideoVimeoBinding(Object obj, View root, CmpAwareWebView webView, FrameLayout container, FrameLayout progressContainer) {
        super(obj, root, 0);
        this.webView = webView;
        this.container = container;
        this.progressContainer = progressContainer;
    }

    /**
     * Inflates the video_vimeo layout; the data-binding mapper makes the binding of its root.
     */
    public static VideoVimeoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.video_vimeo, root, attachToRoot, null);
    }
}
