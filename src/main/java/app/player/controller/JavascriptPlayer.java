/*
 * Exposes a Player to JavaScript through @JavascriptInterface methods, which the WebView invokes
 * on a thread of its own. Commands that change state are wrapped in small Runnable tasks and
 * posted to the handler, so each method returns before its command takes effect, and commands run
 * on the handler's thread in the order they were posted. Most getters instead call the wrapped
 * player directly on the calling thread, while getWebTickData posts its request and blocks for the
 * answer.
 */
package app.player.controller;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import androidx.appcompat.widget.l1_2;
import androidx.media3.exoplayer.drm.q_2;

import actions.PlayerAction;
import ads.AdBreakSource;
import app.fragment.host.HostAction;
import app.fragment.host.HostArgumentAction;
import app.util3.DeferredAction;
import jw.media3.PlayerHook;
import startup.PlayerStartTask;
import tasks.IndexedTask;

import java.util.concurrent.CountDownLatch;

/**
 * Wrapper for a {@link Player} that posts its calls to a {@link Handler}.
 */
public final class JavascriptPlayer implements Player {
    public final Handler handler;
    public final Player player;

    public interface Callback2 {}

    public JavascriptPlayer(Handler handler, MediaPlayable player, int bufferSeconds, AdBreakSource adPlayer) {
        this.handler = handler;
        this.player = player;
        // Posting the start task here puts it in the queue ahead of every command a caller can
        // post through this instance.
        handler.post(new PlayerStartTask(this, adPlayer, bufferSeconds));
    }

    @Override
    @JavascriptInterface
    public final void destroy() {
        // Destruction is queued like any command, so commands posted before it still run first.
        this.handler.post(new l1_2(this, 7));
    }

    @Override
    public final PlayerHook getSourceInfo() {
        // Returns null instead of delegating to the wrapped player.
        return null;
    }

    @Override
    @JavascriptInterface
    public final String getAudioTracks() {
        // Getters like this one read the wrapped player on the calling thread, without going
        // through the handler.
        return player.getAudioTracks();
    }

    @Override
    @JavascriptInterface
    public final int getBufferPercentage() {
        return player.getBufferPercentage();
    }

    @Override
    @JavascriptInterface
    public final int getCurrentAudioTrack() {
        return player.getCurrentAudioTrack();
    }

    @Override
    @JavascriptInterface
    public final float getCurrentPositionJS() {
        return player.getCurrentPositionJS();
    }

    @Override
    @JavascriptInterface
    public final float getDurationJS() {
        return player.getDurationJS();
    }

    @Override
    @JavascriptInterface
    public final float getPositionJS() {
        return player.getPositionJS();
    }

    @Override
    @JavascriptInterface
    public final String getProviderId() {
        return player.getProviderId();
    }

    @Override
    @JavascriptInterface
    public final String getQualityLevels() {
        return player.getQualityLevels();
    }

    @Override
    @JavascriptInterface
    public final int getTickInterval() {
        return player.getTickInterval();
    }

    @Override
    @JavascriptInterface
    public final String getWebTickData() {
        // Unlike the other getters, tick data is produced on the handler's thread; see
        // _getWebTickData.
        return _getWebTickData(player, handler);
    }

    @Override
    @JavascriptInterface
    public final boolean isAudioFile() {
        return player.isAudioFile();
    }

    @Override
    @JavascriptInterface
    public final void load() {
        this.handler.post(new androidx.core.app.a_2(this, 9));
    }

    @Override
    @JavascriptInterface
    public final void mute(final boolean muted) {
        this.handler.post(new MuteTask(this, muted));
    }

    @Override
    @JavascriptInterface
    public final void pause() {
        // Pause, play and stop build their tasks from the wrapped player directly, not from this
        // wrapper.
        this.handler.post(new DeferredAction(player, 4));
    }

    @Override
    @JavascriptInterface
    public final void play() {
        this.handler.post(new HostAction(player, 9));
    }

    @Override
    @JavascriptInterface
    public final void seek(final float seekTime) {
        // Seek reuses DispatchTask with kind 0, which routes the value to the wrapped player's
        // seek.
        this.handler.post(new DispatchTask(this, seekTime, 0));
    }

    @Override
    @JavascriptInterface
    public final void setCurrentAudioTrack(final int audioTrack) {
        this.handler.post(new AudioTrackTask(this, audioTrack));
    }

    @Override
    @JavascriptInterface
    public final void setCurrentQuality(final int quality) {
        this.handler.post(new IndexedTask(quality, 1, this));
    }

    @Override
    @JavascriptInterface
    public final void setPlaybackRate(final float playbackRate) {
        this.handler.post(new PlaybackRateTask(this, playbackRate));
    }

    @Override
    @JavascriptInterface
    public final void setProviderId(final String providerId) {
        this.handler.post(new HostArgumentAction(5, this, providerId));
    }

    @Override
    @JavascriptInterface
    public final void setSource(final String source, final String playerType, final String videoBitrate, final float maxVideoBitrate, final boolean autostart, final float time) {
        // Arguments are handed on by position through SetSourceTask to the wrapped setSource, so
        // their order must stay the same in all three places.
        this.handler.post(new SetSourceTask(this, source, playerType, videoBitrate, maxVideoBitrate, autostart, time));
    }

    @Override
    @JavascriptInterface
    public final void setSubtitlesTrack(final int subtitlesTrack) {
        this.handler.post(new SubtitlesTrackTask(this, subtitlesTrack));
    }

    @Override
    @JavascriptInterface
    public final void stop() {
        this.handler.post(new PlayerAction(player, 4));
    }

    @Override
    @JavascriptInterface
    public final boolean supports(final String source) {
        return player.supports(source);
    }

    @Override
    @JavascriptInterface
    public final void volume(final float volume) {
        this.handler.post(new VolumeTask(this, volume));
    }

    // Runs the request on the handler and blocks until the result is available.
    private static String _getWebTickData(final Player player, final Handler handler) {
        // A one-element array lets the posted task hand its string back to the waiting thread.
        final String[] result = new String[1];
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(new q_2(result, 1, new androidx.media3.exoplayer.analytics.h_2(player, 14), latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            // On interruption the wait ends early, the trace is logged, and result[0] may still be
            // null.
            e.printStackTrace();
        }
        // Returns whatever was stored in slot 0, which is null if nothing was written before the
        // wait ended.
        return result[0];
    }

    @Override
    @JavascriptInterface
    public final void init(final String pluginOptionUpdatesJson, final String playerConfigJson, final int castId) {
        // init is queued like other commands, so it runs after the start task and anything posted
        // earlier.
        this.handler.post(new CommentingPageParser(this, pluginOptionUpdatesJson, playerConfigJson, castId));
    }
}
