package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

/**
 * There are two FrameLayouts: the HTML container and the root. Mixing up their order compiles but
 * swaps them.
 */
public abstract class HtmlTableBinding extends androidx.databinding.ViewDataBinding {
    public static final int STABLE = 0;
    public final FrameLayout htmlContainer;
    public final FrameLayout rootLayout;
    public final HorizontalScrollView scrollableContainer;

    public HtmlTableBinding(Object _bindingComponent, View _root, FrameLayout htmlContainer, FrameLayout rootLayout, HorizontalScrollView scrollableContainer) {
        // The 0 matches the value every other binding here passes.
        super(_bindingComponent, _root, 0);
        this.htmlContainer = htmlContainer;
        this.rootLayout = rootLayout;
        this.scrollableContainer = scrollableContainer;
    }
}
