/*
 * Tracks the WebView child of a container by installing itself as the container's hierarchy
 * listener in the constructor. It keeps the most recently added WebView and clears the reference
 * only when that same view is removed.
 */
package ads.ima;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewWatcher implements ViewGroup.OnHierarchyChangeListener {
    public final ViewGroup container;
    public WebView webView;
    public final int layerTypeFlag;

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
        boolean isWebView = child instanceof WebView;
        if (isWebView) {
            // Only when the flag equals 16 does each added WebView switch to software layer
            // rendering.
            if (this.layerTypeFlag == 16) {
                // 1 = View.LAYER_TYPE_SOFTWARE
                child.setLayerType(1, null);
            }
            this.webView = (WebView) child;
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
        // Removing any other child leaves the stored WebView in place.
        if (child == this.webView) {
            this.webView = null;
        }
    }

    public WebViewWatcher(ViewGroup container, int layerTypeFlag) {
        this.container = container;
        this.layerTypeFlag = layerTypeFlag;
        container.setOnHierarchyChangeListener(this);
    }
}
