/*
 * Publishes the current item's title, description and poster, and whether the title and
 * description are shown, through MutableLiveData, and toggles its own active state from playback,
 * buffering, cast and ad events. attach reads the config, seeds every LiveData and subscribes to
 * the buses; detach unsubscribes from the same events; release nulls the buses and
 * playerComponents, so it belongs after detach. Most handlers share one rule: the presenter is
 * active when the cast holder's player reports an audio track or playback is buffering.
 */
package app.player.settings2;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import app.event2.AutoplayEvent;
import app.event2.BufferStateEvent;
import app.event2.CastStateEvent;
import app.event2.ControlBarEvent;
import app.event2.PlaylistItemEvent;
import app.event2.StateEvent;
import app.event2.TextEvent;
import app.playback.PlayerState;
import app.player.controller.MediaPlayable;
import app.player.event.AdEvent;
import app.player.event.CastEvent;
import app.player.event.FullscreenEvent;
import app.player.event.PlaybackEvent;
import app.player.event.PlaylistEvent;
import app.player.event.SetupEvent;
import app.player5.PlayerHost;
import callbacks2.AdStateListener;
import callbacks2.AutoplayListener;
import callbacks2.BeforePlayListener;
import callbacks2.BufferListener;
import callbacks2.CastStateListener;
import callbacks2.PlayListener;
import callbacks2.ReadyListener;
import callbacks2.SetupErrorListener;
import callbacks2.ViewLifecycleListener;
import player.events.AdEventDispatcher;
import player.events.CastDispatcher;
import player.events.FullscreenDispatcher;
import player.events.PlaybackDispatcher;
import player.events.PlaylistDispatcher;
import player.events.SetupDispatcher;
import player.events.ControlsDispatcher;

public final class MetadataPresenter extends ControlsPresenter implements ReadyListener, SetupErrorListener, PlayListener, AdStateListener, BeforePlayListener, CastStateListener, ViewLifecycleListener, BufferListener, AutoplayListener {
    /**
     * Last buffering flag from onPlayingChanged; it feeds the shared active rule and stays false
     * until the first buffer event.
     */
    public boolean buffering = false;
    /**
     * Taken from the config autostart in attach; onAutoplayChanged makes the presenter active only
     * when this is false.
     */
    public boolean autoplayEnabled;
    public PlaybackDispatcher playBus4;
    public PlaylistDispatcher playlistBus4;
    public AdEventDispatcher beforePlayBus;
    public SetupDispatcher readyBus;
    public FullscreenDispatcher fullscreenBus;
    public CastDispatcher castBus;
    public PlayerHost playerComponents;
    
    public final androidx.lifecycle.MutableLiveData<String> titleLive = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> visibleLive = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<String> descriptionLive = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Boolean> enabledLive = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<String> posterLive = new androidx.lifecycle.MutableLiveData<>();

    public MetadataPresenter(
            PlayerHost playerComponents,
            PlaybackDispatcher playBus, PlaylistDispatcher playlistBus, SetupDispatcher readyBus,
            ControlsDispatcher controlEvents, AdEventDispatcher beforePlayBus, FullscreenDispatcher fsBus,
            CastDispatcher castBus
    ) {
        super(controlEvents);

        this.playBus4 = playBus;
        this.playlistBus4 = playlistBus;
        this.beforePlayBus = beforePlayBus;
        this.readyBus = readyBus;
        this.fullscreenBus = fsBus;
        this.castBus = castBus;

        this.playerComponents = playerComponents;
    }

    @Override
    public void onAdStateChanged(ControlBarEvent event) {
        // Both flags become the inverse of event.visible, replacing the config values set in
        // attach.
        visibleLive.setValue(!event.visible);
        enabledLive.setValue(!event.visible);
    }

    @Override
    public void attach(PlayerConfig config) {
        super.attach(config);
        // getAutostart can return null, which is treated as false.
        Boolean playLifecycle = config.getAutostart();
        autoplayEnabled = playLifecycle != null ? playLifecycle : false;
        // Empty strings are published before any item arrives, so after attach observers see text
        // rather than an unset value.
        titleLive.setValue("");
        descriptionLive.setValue("");
        posterLive.setValue("");

        // The config decides the initial visibility of the title and description; ad state events
        // later override both.
        visibleLive.setValue(config.getDisplayTitle());
        enabledLive.setValue(config.getDisplayDescription());

        playlistBus4.addListener(app.player.event.PlaylistEvent.PLAYLIST_ITEM, this);
        playlistBus4.addListener(app.player.event.PlaylistEvent.PLAYLIST_COMPLETE, this);
        playBus4.addListener(PlaybackEvent.PLAY, this);
        playBus4.addListener(PlaybackEvent.BUFFER, this);
        readyBus.addListener(SetupEvent.READY, this);
        readyBus.addListener(SetupEvent.SETUP_ERROR, this);
        beforePlayBus.addListener(AdEvent.BEFORE_PLAY, this);
        fullscreenBus.addListener(FullscreenEvent.FULLSCREEN, this);
        castBus.addListener(CastEvent.CAST, this);
    }

    @Override
    public void detach() {
        super.detach();

        playBus4.removeListener(PlaybackEvent.PLAY, this);
        playlistBus4.removeListener(app.player.event.PlaylistEvent.PLAYLIST_ITEM, this);
        playlistBus4.removeListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        readyBus.removeListener(SetupEvent.READY, this);
        readyBus.removeListener(SetupEvent.SETUP_ERROR, this);
        beforePlayBus.removeListener(AdEvent.BEFORE_PLAY, this);
        playBus4.removeListener(PlaybackEvent.BUFFER, this);
        fullscreenBus.removeListener(FullscreenEvent.FULLSCREEN, this);
        castBus.removeListener(CastEvent.CAST, this);
    }

    @Override
    public void release() {
        super.release();

        playBus4 = null;
        playlistBus4 = null;
        beforePlayBus = null;
        readyBus = null;
        fullscreenBus = null;
        castBus = null;

        playerComponents = null;
    }

    @Override
    public void onCastStateChanged() {
        // The player from the cast holder is cast to MediaPlayable; the same expression appears in
        // onPlayingChanged, onAdBreakChanged and onCastChanged.
        setActive(((MediaPlayable)((casting.CastHolder) playerComponents.castHolder).player).hasAudioTrack() || buffering);
    }

    @Override
    public void onPlaylistItemChanged(PlaylistItemEvent event) {
        PlaylistItem item = event.item;
        String title = item.getTitle();
        String description = item.getDescription();
        String poster = item.getImage();
        // Null item fields become empty strings, so these LiveData values carry non-null text.
        if(title == null) title = "";
        if(description == null) description = "";
        if(poster == null) poster = "";

        titleLive.setValue(title);
        descriptionLive.setValue(description);
        // A poster that starts with two slashes gets the https: scheme prepended, making it
        // absolute; any other value, including the empty string, passes through unchanged.
        posterLive.setValue(poster.startsWith("//") ? "https:" + poster : poster);
    }

    @Override
    public void onPlayingChanged(BufferStateEvent event) {
        // When buffering ends while the player is PAUSED, the presenter is forced active without
        // the audio-track check; buffering is still stored before returning, so the next event
        // compares against it.
        if(buffering && !event.buffering && playerComponents.playbackState.state == PlayerState.PAUSED) {
            setActive(true);
            buffering = event.buffering;
            return;
        }
        // The flag is stored first so that the shared rule below sees the new buffering value.
        buffering = event.buffering;
        setActive(((MediaPlayable)((casting.CastHolder) playerComponents.castHolder).player).hasAudioTrack() || buffering);
    }

    @Override
    public void onAdBreakChanged(StateEvent event) {
        setActive(((MediaPlayable)((casting.CastHolder) playerComponents.castHolder).player).hasAudioTrack() || buffering);
    }

    @Override
    public void onAutoplayChanged(AutoplayEvent event) {
        // Autoplay on makes the presenter inactive, and autoplay off makes it active.
        setActive(!autoplayEnabled);
    }

    @Override
    public void onTextEvent(TextEvent event) {
        // Text events, and setup errors below, always deactivate the presenter.
        setActive(false);
    }

    @Override
    public void onSetupError() {
        setActive(false);
    }

    @Override
    public void onCastChanged(CastStateEvent event) {
        setActive(((MediaPlayable)((casting.CastHolder) playerComponents.castHolder).player).hasAudioTrack() || buffering);
    }

}
