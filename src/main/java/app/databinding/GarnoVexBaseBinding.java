/*
 * Base binding for the social_tiktok layout. It holds a CmpAwareWebView, the frame that contains
 * it and a frame for the loading indicator.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public abstract class GarnoVexBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int FIELD_COUNT = 0;

  public final FrameLayout container;

  public final FrameLayout loadingContainer;

  public final CmpAwareWebView webView;

  public GarnoVexBaseBinding(Object _bindingComponent, View _root, CmpAwareWebView webView,
                                 FrameLayout container, FrameLayout loadingContainer) {
    // No observable fields (FIELD_COUNT 0), so the base class adds no change listeners.
    super(_bindingComponent, _root, FIELD_COUNT);
    this.webView = webView;
    this.container = container;
    this.loadingContainer = loadingContainer;
  }
}
