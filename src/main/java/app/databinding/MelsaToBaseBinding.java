/*
 * Groups a CmpAwareWebView, a FrameLayout for a loading indicator and a
 * RegWallContentBlockerDialogView for one layout. A subclass finds these views and passes them in,
 * and the fields never change afterwards. The 0 passed to the base means no observable fields are
 * tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public abstract class MelsaToBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final CmpAwareWebView zalnoMex;
    public final FrameLayout loadingIndicatorContainer;
    public final RegWallContentBlockerDialogView regWallBlockerView;

    public MelsaToBaseBinding(Object bindingComponent, View root, CmpAwareWebView zalnoMex, FrameLayout loadingIndicatorContainer, RegWallContentBlockerDialogView regWallBlockerView) {
        super(bindingComponent, root, 0);
        this.zalnoMex = zalnoMex;
        this.loadingIndicatorContainer = loadingIndicatorContainer;
        this.regWallBlockerView = regWallBlockerView;
    }

    static {
        LOCAL_FIELD_COUNT = 0;
    }
}
