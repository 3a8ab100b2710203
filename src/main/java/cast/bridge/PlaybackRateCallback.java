/*
 * Reports a finished playback rate change to the page: on a successful status it calls
 * triggerPlaybackRateChanged with the requested rate, for example triggerPlaybackRateChanged(1.5);
 * a failed status sends nothing.
 */
package cast.bridge;

import com.google.android.gms.common.api.Status;

import webview.WebViewHost;

public final class PlaybackRateCallback implements com.google.android.gms.common.api.PendingResult.StatusListener {
    public final CastSession session;
    public final float playbackRate;

    public PlaybackRateCallback(CastSession session, float playbackRate) {
        this.session = session;
        this.playbackRate = playbackRate;
    }

    @Override
    public final void onComplete(Status status) {
        CastSession session = this.session;
        session.getClass();
        if (status.isSuccess()) {
            ((WebViewHost) session.webView.host).evaluate("playerInstance.plugins.casting." + ("triggerPlaybackRateChanged(" + this.playbackRate + ");"), true, true);
        }
    }
}
