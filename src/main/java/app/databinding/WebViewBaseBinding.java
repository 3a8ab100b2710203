package app.databinding;

import android.view.View;
import android.webkit.WebView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a loading indicator together with a WebView. Subclasses pass the indicator first.
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final LoadingIndicatorView loadingIndicator;

  public final WebView webView;

  static {
    STABILITY = 0;
  }

  public WebViewBaseBinding(Object bindingComponent, View root,
      LoadingIndicatorView loadingIndicator, WebView webView) {
    // The third argument is 0, matching the other base bindings.
    super(bindingComponent, root, 0);
    this.loadingIndicator = loadingIndicator;
    this.webView = webView;
  }
}
