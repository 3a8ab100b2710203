/*
 * Base binding pairing a WebView with a loading indicator view. inflate() inflates the
 * sport_tellavel_lineups layout, and the data-binding mapper picks the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ch.blick.news.fr.R;

import android.view.View;
import android.webkit.WebView;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {
  public static final int STABILITY;

  public final LoadingIndicatorView loadingIndicator;

  public final WebView webView;

  static {
    STABILITY = 0;
  }

  public WebViewBaseBinding(Object bindingComponent, View root,
      LoadingIndicatorView loadingIndicator, WebView webView) {
    super(bindingComponent, root, 0);
    this.loadingIndicator = loadingIndicator;
    this.webView = webView;
  }

    /**
     * Inflates the sport_tellavel_lineups layout; the data-binding mapper makes the binding of its root.
     */
    public static WebViewBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes no DataBindingComponent. The result is cast to WebViewBaseBinding, so the layout
        // must map to a subclass of it or a ClassCastException follows.
        return inflateInternal(inflater, R.layout.sport_tellavel_lineups, root, attachToRoot, null);
    }
}
