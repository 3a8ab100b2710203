/*
 * Base binding for a view that holds a frame container, a LoadingIndicatorView and a WebView. It
 * stores them and, with FIELD_COUNT 0, watches no observable fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

public abstract class WorldCupBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int FIELD_COUNT = 0;

  public final FrameLayout container;

  public final LoadingIndicatorView progressBar;

  public final WebView webView;

  public WorldCupBaseBinding(Object _bindingComponent, View _root, FrameLayout container,
                             LoadingIndicatorView progressBar, WebView webView) {
    super(_bindingComponent, _root, FIELD_COUNT);
    this.container = container;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
