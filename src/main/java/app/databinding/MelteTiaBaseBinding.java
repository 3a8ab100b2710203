/*
 * Base binding for the form_hearken layout. It holds a CmpAwareWebView, a frame for a loading
 * indicator and a RegWallContentBlockerDialogView, and unlike the similar bindings it keeps no
 * reference to its root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public abstract class MelteTiaBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int FIELD_COUNT = 0;

  public final FrameLayout loadingContainer;

  public final RegWallContentBlockerDialogView regWallBlocker;

  public final CmpAwareWebView webView;

  public MelteTiaBaseBinding(Object _bindingComponent, View _root, CmpAwareWebView webView,
                                FrameLayout loadingContainer,
                                RegWallContentBlockerDialogView regWallBlocker) {
    // FIELD_COUNT 0: the base class tracks no observable fields.
    super(_bindingComponent, _root, FIELD_COUNT);
    this.webView = webView;
    this.loadingContainer = loadingContainer;
    this.regWallBlocker = regWallBlocker;
  }
}
