/*
 * Runnable that calls loadUrl on the stored WebView with the stored url; each run repeats the
 * load.
 */
package app.view;

import android.webkit.WebView;

public final class UrlLoader implements Runnable {
        public final WebView webView;
        public final String url;

        public UrlLoader(WebView _webView, String url) {
            webView = _webView;
            this.url = url;
        }

        @Override
        public final void run() {
            webView.loadUrl(url);
        }
}
