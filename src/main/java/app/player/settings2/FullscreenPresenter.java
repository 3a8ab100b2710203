/*
 * Drives an overlay flag for the player UI from two inputs, the fullscreen state and the controls
 * state, and exposes playlist, title and visibility LiveData taken straight from the shared
 * UiState. onPlayerConfigured registers this object for fullscreen events. From then on,
 * onFullscreenChanged and onControlsChanged each recompute overlayVisible before passing the event
 * to the superclass. onDetachEvents removes that listener and onReleaseReferences drops the event
 * source and controller, so detach must come before release. castState mirrors the active flag of
 * each cast event.
 */
package app.player.settings2;

import com.jwplayer.pub.api.configuration.PlayerConfig;

import java.util.List;

import callbacks2.OnCastStateListener;

import app.player.captions.ThumbnailCaptionProvider;

import app.player.event.FullscreenEvent;

import eventdata.CastStateEvent;
import eventsources.FullscreenEventSource;
import eventsources.VrEventSource;
import items.PlaylistEntry;
import playback.DefaultPlaybackController;
import playback.PlaybackController;
import providers.PlaylistUiProvider;
import uistate.UiState;

public final class FullscreenPresenter extends HockeySportEventModel implements OnCastStateListener, PlaylistUiProvider
{

    /**
     * Starts false and is written by both change handlers, each combining its event with the other
     * flag stored by the superclass.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> overlayVisible;
    public final androidx.lifecycle.MutableLiveData<Boolean> castState;
    public final UiState uiState;
    public final PlaybackController playbackController;
    public FullscreenEventSource fullscreenEvents;
    public ThumbnailCaptionProvider fullscreenController;

    public FullscreenPresenter(VrEventSource vrEvents, FullscreenEventSource fullscreenEvents, UiState uiState, ThumbnailCaptionProvider fullscreenController, PlaybackController playbackController) {
        super(vrEvents);
        Boolean bool = Boolean.FALSE;
        this.castState = new androidx.lifecycle.MutableLiveData<>(bool);
        this.overlayVisible = new androidx.lifecycle.MutableLiveData<>(bool);
        this.fullscreenEvents = fullscreenEvents;
        this.uiState = uiState;
        this.fullscreenController = fullscreenController;
        this.playbackController = playbackController;
    }

    @Override
    public final void onCastRequested() {
        // Shows the controls first, then asks for casting. playbackController must be a
        // DefaultPlaybackController here, or the cast throws ClassCastException.
        onControlsChanged(Boolean.TRUE);
        ((DefaultPlaybackController) this.playbackController).requestCast();
    }

    @Override
    public final void onCastStateChanged(CastStateEvent event) {
        this.castState.setValue(event.active);
    }

    @Override
    public final void onDetachEvents() {
        super.onDetachEvents();
        // Undoes the registration made in onPlayerConfigured. It needs fullscreenEvents, so it
        // must run before onReleaseReferences nulls it.
        this.fullscreenEvents.removeListener(FullscreenEvent.FULLSCREEN, this);
    }

    @Override
    public final void onReleaseReferences() {
        super.onReleaseReferences();
        this.fullscreenEvents = null;
        this.fullscreenController = null;
    }

    @Override
    public final androidx.lifecycle.LiveData<List<PlaylistEntry>> getPlaylistLiveData() {
        // Returns the UiState LiveData itself, so observers see its later updates directly.
        return this.uiState.items;
    }

    @Override
    public final androidx.lifecycle.LiveData<String> getTitleLiveData() {
        return this.uiState.title;
    }

    @Override
    public final androidx.lifecycle.LiveData<Boolean> getVisibleLiveData() {
        return this.uiState.visible;
    }

    @Override
    public final void onPlayerConfigured(PlayerConfig config) {
        super.onPlayerConfigured(config);
        this.fullscreenEvents.addListener(FullscreenEvent.FULLSCREEN, this);
    }

    @Override
    public final void onFullscreenChanged(Boolean event) {
        // controlsVisible is read before super.onFullscreenChanged runs, and a missing value
        // counts as hidden.
        Boolean e = this.controlsVisible.getValue();
        if (e == null) {
            e = Boolean.FALSE;
        }
        boolean inselected = e.booleanValue();
        // A null event is treated as entering fullscreen. Example: event false gives an overlay of
        // false whatever the controls say; event true with controls shown gives true.
        boolean fullscreen = event == null || event.booleanValue();
        androidx.lifecycle.MutableLiveData<Boolean> fullscreenLiveData = this.overlayVisible;
        if (!fullscreen) {
            fullscreenLiveData.setValue(Boolean.FALSE);
        } else {
            fullscreenLiveData.setValue(inselected);
        }
        super.onFullscreenChanged(event);
    }

    @Override
    public final void onControlsChanged(Boolean event) {
        // A null event means hidden here, while a missing uiVisible value counts as visible, so
        // before any UI state exists the overlay just follows the event.
        boolean controlsVisible = event != null && event.booleanValue();
        Boolean e = this.uiVisible.getValue();
        if (e == null) {
            e = Boolean.TRUE;
        }
        boolean inselected = e.booleanValue();
        androidx.lifecycle.MutableLiveData<Boolean> fullscreenLiveData = this.overlayVisible;
        if (!inselected) {
            fullscreenLiveData.setValue(Boolean.FALSE);
        } else {
            fullscreenLiveData.setValue(controlsVisible);
        }
        super.onControlsChanged(event);
    }
}
