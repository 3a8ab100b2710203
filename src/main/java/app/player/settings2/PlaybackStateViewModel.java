/*
 * Tracks three visibility flags, for the ad-break layer, the next-up element and the controls, and
 * flips them in response to playlist, ad, playback and cast events. It registers all six listeners
 * in its constructor rather than in attach, so it listens from creation until release, which
 * removes the same six registrations. The initial state is ad-break layer on, next-up and controls
 * off, and the presenter inactive. An ad-break start hides the controls and shows the ad layer and
 * next-up, and its end reverses all three. A new playlist item hides the controls and shows
 * next-up; a started cast shows next-up.
 */
package app.player.settings2;

import app.event2.AdBreakEvent;
import app.event2.CastStateEvent;
import app.event2.ClickEvent;
import app.event2.PlaylistItemEvent;
import app.player.event.AdEvent;
import app.player.event.CastEvent;
import app.player.event.PlaybackEvent;
import app.player.event.PlaylistEvent;
import callbacks2.AdBreakListener;
import callbacks2.AdBreakStartListener;
import callbacks2.BeforePlayListener;
import callbacks2.CastStateListener;
import callbacks2.ReadyListener;
import callbacks2.ViewLifecycleListener;
import cast2.CastController;
import player.visibility.ControlsVisibilityProvider;
import player.events.AdEventDispatcher;
import player.events.ControlsDispatcher;
import player.events.PlaybackDispatcher;
import player.events.PlaylistDispatcher;

public final class PlaybackStateViewModel extends ControlsPresenter implements AdBreakStartListener, AdBreakListener, ReadyListener, BeforePlayListener, CastStateListener, ViewLifecycleListener, ControlsVisibilityProvider {

    public final PlaylistDispatcher playlistEvents;
    public final PlaybackDispatcher playEvents;
    /**
     * Cast controller the cast listener is registered on, kept so release can unregister it.
     */
    public final CastController owner;

    /**
     * Non-final because release clears it after removing its three listeners; the other
     * dispatchers stay referenced.
     */
    public AdEventDispatcher adEvents;

    public final androidx.lifecycle.MutableLiveData<Boolean> adBreakVisible;
    public final androidx.lifecycle.MutableLiveData<Boolean> nextUpVisible;
    public final androidx.lifecycle.MutableLiveData<Boolean> controlsVisible;

    public PlaybackStateViewModel(ControlsDispatcher controlsDispatcher, CastController owner, PlaylistDispatcher playlistEvents, AdEventDispatcher adEvents, PlaybackDispatcher playEvents) {
        super(controlsDispatcher);
        this.owner = owner;
        this.playlistEvents = playlistEvents;
        this.adEvents = adEvents;
        this.playEvents = playEvents;

        this.adBreakVisible = new androidx.lifecycle.MutableLiveData<>();
        adBreakVisible.setValue(Boolean.TRUE);
        setActive(Boolean.FALSE);
        this.nextUpVisible = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
        this.controlsVisible = new androidx.lifecycle.MutableLiveData<>();
        controlsVisible.setValue(Boolean.FALSE);

        playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.adEvents.addListener(AdEvent.AD_BREAK_START, this);
        this.adEvents.addListener(AdEvent.AD_BREAK_END, this);
        this.adEvents.addListener(AdEvent.BEFORE_PLAY, this);
        playEvents.addListener(PlaybackEvent.PLAY, this);
        owner.addListener(CastEvent.CAST, this);

    }

    @Override
    public final void onAdBreakDismissed() {
        // Only next-up is cleared here; the ad-break and controls flags keep their values.
        nextUpVisible.setValue(Boolean.FALSE);
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // Controls are hidden before next-up is shown, so an observer reacting to next-up already
        // sees the controls off.
        controlsVisible.setValue(Boolean.FALSE);
        nextUpVisible.setValue(Boolean.TRUE);
    }

    @Override
    public final void onAdBreakStart(AdBreakEvent event) {
        adBreakVisible.setValue(Boolean.TRUE);
        controlsVisible.setValue(Boolean.FALSE);
        nextUpVisible.setValue(Boolean.TRUE);
    }

    @Override
    public final void onAdBreakEnd(ClickEvent event) {
        adBreakVisible.setValue(Boolean.FALSE);
        controlsVisible.setValue(Boolean.TRUE);
        nextUpVisible.setValue(Boolean.FALSE);
    }

    @Override
    public final androidx.lifecycle.MutableLiveData getControlsVisible() {
        return controlsVisible;
    }

    @Override
    public final void onCastStarted(CastStateEvent event) {
        nextUpVisible.setValue(Boolean.TRUE);
    }

    @Override
    public final void release() {
        super.release();
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        adEvents.removeListener(AdEvent.AD_BREAK_START, this);
        adEvents.removeListener(AdEvent.AD_BREAK_END, this);
        adEvents.removeListener(AdEvent.BEFORE_PLAY, this);
        playEvents.removeListener(PlaybackEvent.PLAY, this);
        owner.removeListener(CastEvent.CAST, this);
        adEvents = null;
    }
}
