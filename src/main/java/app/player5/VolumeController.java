/*
 * Points the hardware volume keys at the music stream just before playback starts, and hands them
 * back to the default stream on pause or completion. Each callback acts only when the context is
 * an Activity, because setVolumeControlStream is an Activity method; any other context makes all
 * three callbacks do nothing.
 */
package app.player5;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import app.payloads.CompleteEvent;
import app.payloads.PauseRequestedEvent;

import callbacks2.BeforePlayListener;
import callbacks2.CompleteListener;
import callbacks2.PauseListener;

import app.emitters.AdEventEmitter;
import app.emitters.ObservableItem;

import app.player.event.AdEvent;
import app.player.event.PlaybackEvent;

public final class VolumeController implements BeforePlayListener, CompleteListener, PauseListener {

    public final Context context;

    public VolumeController(Context context,
                     ObservableItem observableItem,
                     AdEventEmitter adEventEmitter
    ) {
        this.context = context;
        adEventEmitter.addListener(AdEvent.BEFORE_PLAY, this);
        observableItem.addListener(PlaybackEvent.COMPLETE, this);
        observableItem.addListener(PlaybackEvent.PAUSE, this);
    }

    @Override
    public void onBeforePlay() {
        if (context instanceof Activity)
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onPause(PauseRequestedEvent pauseEvent) {
        if (context instanceof Activity)
            ((Activity) context).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
    }

    @Override
    public void onComplete(CompleteEvent completeEvent) {
        // Completion resets the stream the same way a pause does.
        if (context instanceof Activity)
            ((Activity) context).setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
    }
}
