/*
 * Turns on remote debugging of WebView contents for the whole process when run.
 */
package app.player2;

import android.webkit.WebView;

public final class WebDebugEnabler implements Runnable {
  @Override
  public final void run() {
    WebView.setWebContentsDebuggingEnabled(true);
  }
}
