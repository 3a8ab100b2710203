/*
 * Groups an outer FrameLayout container, a CmpAwareWebView and a FrameLayout for a loading
 * indicator for one embed layout. The subclass passes these in once, and they are never
 * reassigned. No observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public abstract class SpotifyBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final CmpAwareWebView zalnoMex;
    public final FrameLayout container;
    public final FrameLayout loadingIndicatorContainer;

    public SpotifyBaseBinding(Object bindingComponent, View root, CmpAwareWebView zalnoMex, FrameLayout container, FrameLayout loadingIndicatorContainer) {
        super(bindingComponent, root, 0);
        this.zalnoMex = zalnoMex;
        this.container = container;
        this.loadingIndicatorContainer = loadingIndicatorContainer;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }
}
