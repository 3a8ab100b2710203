/*
 * Abstract binding for html_table_container that exposes two FrameLayouts and a
 * HorizontalScrollView, all set once in the constructor. inflate builds the tree and returns its
 * binding as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

public abstract class HtmlTableContainerBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final FrameLayout htmlTableContainer;
    public final FrameLayout rootLayout;
    public final HorizontalScrollView scrollableHtmlTableContainer;

    /**
     * Parameter names differ from the fields: htmlContainer goes to htmlTableContainer and
     * scrollableContainer to scrollableHtmlTableContainer. The two FrameLayout arguments are
     * positional and can be swapped without a compile error.
     */
    public HtmlTableContainerBinding(Object _bindingComponent, View _root, FrameLayout htmlContainer, FrameLayout rootLayout, HorizontalScrollView scrollableContainer) {
        super(_bindingComponent, _root, 0);
        this.htmlTableContainer = htmlContainer;
        this.rootLayout = rootLayout;
        this.scrollableHtmlTableContainer = scrollableContainer;
    }

    /**
     * Inflates the html_table_container layout; the data-binding mapper makes the binding of its root.
     */
    public static HtmlTableContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent. The layout's binding must extend this class for the
        // inferred cast to succeed.
        return inflateInternal(inflater, R.layout.html_table_container, root, attachToRoot, null);
    }
}
