/*
 * Weak reference to a WebView; get() may return null once the view is collected.
 */
package app.refs;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewRef extends WeakReference<WebView> {
    public WebViewRef(WebView value) {
        super(value);
    }
}
