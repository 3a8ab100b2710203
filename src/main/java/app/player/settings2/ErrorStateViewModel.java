/*
 * Holds the error shown over the player as two observable values, a message and a numeric code,
 * and switches the error view on when setup or playback reports an error or a warning. The empty
 * string together with code -1 means no error: attach seeds that pair, and each new playlist item
 * resets to it and deactivates the view. Listeners for setup errors, playback errors and playlist
 * items are added in attach and removed in detach; release then clears the dispatcher references,
 * so detach has to come first.
 */
package app.player.settings2;

import app.event2.NamedEvent;
import app.event2.PlaylistItemEvent;
import app.event2.TextEvent;
import app.player.event.PlaybackEvent;
import app.player.event.PlaylistEvent;
import app.player.event.SetupEvent;
import callbacks2.AutoplayListener;
import callbacks2.PlaylistCompleteListener;
import callbacks2.ViewLifecycleListener;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import player.events.ControlsDispatcher;
import player.events.PlaybackDispatcher;
import player.events.PlaylistDispatcher;
import player.events.SetupDispatcher;

public final class ErrorStateViewModel extends ControlsPresenter implements PlaylistCompleteListener, ViewLifecycleListener, AutoplayListener {

    public final androidx.lifecycle.MutableLiveData<String> errorMessage;
    public final androidx.lifecycle.MutableLiveData<Integer> errorCode;
    public PlaybackDispatcher playerEvents;
    public PlaylistDispatcher playlistEvents;
    public SetupDispatcher setupEvents;

    public ErrorStateViewModel(SetupDispatcher setupEvents, ControlsDispatcher controlsDispatcher, PlaybackDispatcher playerEvents, PlaylistDispatcher playlistEvents) {
        super(controlsDispatcher);
        this.playerEvents = playerEvents;
        this.playlistEvents = playlistEvents;
        this.setupEvents = setupEvents;
        errorMessage = new androidx.lifecycle.MutableLiveData<>();
        errorCode = new androidx.lifecycle.MutableLiveData<>();

    }

    @Override
    public final void attach(PlayerConfig config) {
        super.attach(config);
        setupEvents.addListener(SetupEvent.SETUP_ERROR, this);
        playerEvents.addListener(PlaybackEvent.ERROR, this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        // Seeds the no-error pair on every attach, so an error left over from before a detach is
        // not shown again.
        errorMessage.setValue("");
        errorCode.setValue(-1);
    }

    @Override
    public final void detach() {
        super.detach();
        setupEvents.removeListener(SetupEvent.SETUP_ERROR, this);
        playerEvents.removeListener(PlaybackEvent.ERROR, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);

    }

    @Override
    public final void release() {
        super.release();
        playerEvents = null;
        playlistEvents = null;
        setupEvents = null;
    }

    @Override
    public final void onErrorUpdated(TextEvent event) {
        // Message and code are set before activation, so the new values are already in place when
        // setActive runs.
        errorMessage.setValue(event.message);
        errorCode.setValue(event.code);
        setActive(Boolean.TRUE);
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // Deactivates first, then clears to the no-error pair; whatever code the previous item
        // failed with, the new item starts with message "" and code -1.
        setActive(Boolean.FALSE);
        errorMessage.setValue("");
        errorCode.setValue(-1);
    }


    @Override
    public final void onWarningUpdated(NamedEvent event) {
        // Warnings go through the same two fields and the same activation as errors, so a warning
        // replaces any error currently held and looks the same in these values.
        errorMessage.setValue(event.message);
        errorCode.setValue(event.code);
        setActive(Boolean.TRUE);
    }
}
