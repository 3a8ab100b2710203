/*
 * Stores a CmpAwareWebView and a FrameLayout container passed in by a subclass; the 0 given to the
 * base constructor means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public abstract class ZalnoMexBinding2 extends ViewDataBinding {
    public final FrameLayout container;
    public final CmpAwareWebView zalnoMex;

    public ZalnoMexBinding2(Object _bindingComponent, View _root, CmpAwareWebView zalnoMex, FrameLayout container) {
        super(_bindingComponent, _root, 0);
        this.zalnoMex = zalnoMex;
        this.container = container;
    }
}
