/*
 * Drives a repeating time update for the current media and holds it off during VAST ad breaks.
 * postTimeUpdate reads position and duration in milliseconds, sends them in seconds as a TIME
 * event to every listener, and posts progressRunnable again on the handler 50 ms later. A VAST
 * break start cancels the pending post and sets vastAdActive, which makes postTimeUpdate return at
 * once. The break end clears the flag and restarts updates only for audio files. Playback errors
 * cancel the pending post, and setup only clears the flag.
 */
package app.player5;

import android.os.Handler;

import app.tasks.ConfigLoadTask;

import app.payloads.AdBreakEvent;
import app.payloads.AdBreakStartEvent;
import app.payloads.AdErrorEvent;
import app.payloads.DurationChangedEvent;

import callbacks2.AdBreakListener;
import callbacks2.AdBreakStartListener;
import callbacks2.AdErrorListener;

import app.bridge.AdBridgeListener;
import app.bridge.AdConfigEvent;

import app.emitters.AdEventEmitter;
import app.emitters.ObservableItem;
import app.emitters.SetupEventEmitter;
import app.emitters.TimeEventEmitter;

import app.ads.AdClient;

import app.media.MediaPlayable;

import app.player.event.SeekEvent;
import app.player.event.AdEvent;
import app.player.event.PlaybackEvent;
import app.player.event.SetupEvent;

public final class AdBreakTracker implements AdBridgeListener, AdBreakListener, AdBreakStartListener, AdErrorListener {

    public final Handler handler;
    public final TimeEventEmitter[] listeners;
    /**
     * One shared instance is both posted and removed, so removeCallbacks can find it; a fresh
     * instance per post would leave older posts running.
     */
    public final ConfigLoadTask progressRunnable = new ConfigLoadTask(this, 8);
    /**
     * True from a VAST break start until its end or a new setup.
     */
    public boolean vastAdActive = false;
    public MediaPlayable currentAd;

    public AdBreakTracker(Handler handler,
                   TimeEventEmitter[] listeners,
                   AdEventEmitter adEventEmitter,
                   ObservableItem observableItem,
                   SetupEventEmitter setupEventEmitter
    ) {
        this.listeners = listeners;
        this.handler = handler;
        adEventEmitter.addListener(AdEvent.AD_BREAK_START, this);
        adEventEmitter.addListener(AdEvent.AD_BREAK_END, this);
        observableItem.addListener(PlaybackEvent.ERROR, this);
        setupEventEmitter.addListener(SetupEvent.SETUP, this);
    }

    @Override
    public void onAdBreakStart(AdBreakStartEvent event) {
        // Breaks from other ad clients leave the updates running.
        if (event.client != AdClient.VAST)
            return;

        handler.removeCallbacks(progressRunnable);
        this.vastAdActive = true;
    }

    // Sends the current time to all listeners and reschedules itself every 50 ms.
    public void postTimeUpdate() {
        if (vastAdActive)
            return;

        // Dropping any pending post first keeps at most one queued, even when this is called while
        // a post is still waiting.
        handler.removeCallbacks(progressRunnable);

        DurationChangedEvent event;
        MediaPlayable mediaPlayable = this.currentAd;
        boolean noPlayer = mediaPlayable.player == null;

        // With no player attached no event is sent, but the post below still runs, so polling goes
        // on.
        if (noPlayer) {
            event = null;
        } else {
            double positionMs = mediaPlayable.getPosition();
            double durationMs = mediaPlayable.getDuration();
            // For example, 12500 ms becomes 12.5 s and 120000 ms becomes 120.0 s.
            double positionSec = positionMs / 1000.0;
            double durationSec = durationMs / 1000.0;
            event = new DurationChangedEvent(mediaPlayable.eventSource, positionSec, durationSec);
        }

        if (event != null) {
            TimeEventEmitter[] listeners = this.listeners;
            for (TimeEventEmitter listener : listeners) {
                listener.dispatch(SeekEvent.TIME, event);
            }
        }
        handler.postDelayed(progressRunnable, 50L);
    }

    @Override
    public void onAdBreakEnd(AdBreakEvent adBreakEvent) {
        if (adBreakEvent.client != AdClient.VAST)
            return;

        this.vastAdActive = false;
        MediaPlayable currentAd = this.currentAd;
        // Only audio files restart the updates here; other media get no restart from this method.
        if (currentAd != null && currentAd.isAudioFile())
            postTimeUpdate();
    }

    @Override
    public void onSetup(AdConfigEvent adConfigEvent) {
        this.vastAdActive = false;
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        // The flag is left as it is, so a later postTimeUpdate call can start the updates again.
        handler.removeCallbacks(progressRunnable);
    }
}
