/*
 * Handles the receiver's reply to a SeekTask: the seeking flag is cleared whatever the outcome, so
 * progress updates resume, and only a successful seek calls triggerSeeked() on the page.
 */
package cast.bridge;

import com.google.android.gms.common.api.Status;

import webview.WebViewHost;

public final class SeekResultCallback implements com.google.android.gms.common.api.PendingResult.StatusListener {
    public final CastSession.SeekTask seekTask;

    public SeekResultCallback(CastSession.SeekTask seekTask) {
        this.seekTask = seekTask;
    }

    @Override
    public final void onComplete(Status status) {
        CastSession session = this.seekTask.getSession();
        session.remoteCallback.seeking = false;
        if (status.isSuccess()) {
            ((WebViewHost) session.webView.host).evaluate("playerInstance.plugins.casting." + "triggerSeeked();", true, true);
        }
    }
}
