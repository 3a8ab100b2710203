/*
 * Abstract data-binding holder for a FrameLayout with a loading indicator and a WebView.
 * Subclasses pass the three views in, and no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

public abstract class SportLineupsBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  public final FrameLayout container;

  public final LoadingIndicatorView progressBar;

  public final WebView webView;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Order: container, progress bar, web view.
   */
  public SportLineupsBaseBinding(Object _bindingComponent, View _root,
      FrameLayout container, LoadingIndicatorView progressBar,
      WebView webView) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
