/*
 * Switches the given bridge web view to a hardware-backed layer when run, passing no custom Paint.
 */
package app.player2;

import android.webkit.WebView;

import bridge.BridgeWebView;

public final class LayerTypeSetter implements Runnable {

  public final WebView webView;

  public LayerTypeSetter(BridgeWebView bridgeWebView) {
    this.webView = bridgeWebView;
  }

  // 2 is View.LAYER_TYPE_HARDWARE.
  @Override
  public final void run() {
    this.webView.setLayerType(2, null);
  }
}
