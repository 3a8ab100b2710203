/*
 * Drives the settings controls: it watches four submenu models (captionsModule, chaptersModule,
 * qualityModule, settingsModule) and player events, and publishes the results through
 * MutableLiveData fields that views observe. initialize must run first: it subscribes to
 * playlist-item and fullscreen events, seeds the LiveData values and snapshots the player state.
 * setActive is the hub: opening the controls pauses playback, and closing them resumes it based on
 * the state saved at opening. unregister removes the bus listeners and submenu observers, and
 * destroy then nulls the buses, so unregister has to come before destroy.
 */
package app.player.settings2;

import android.os.Handler;

import app.event2.ControlBarEvent;
import app.event2.PlaylistItemEvent;
import app.player.event.FullscreenEvent;
import app.player.event.PlaylistEvent;
import app.playback.PlayerState;
import app.playback.UiComponent;
import app.player5.PlaybackModel;
import app.player5.PlaybackState;
import callbacks2.AdStateListener;
import callbacks2.ViewLifecycleListener;
import com.google.android.gms.internal.measurement.f1_2;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import player.controls.ControlsDataSource;
import player.controls.PlayerLifecycleHelper;
import player.controls.VisibilityCallback;
import player.events.ControlsDispatcher;
import player.events.FullscreenDispatcher;
import player.events.PlaylistDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ControlsPresenter2 extends ControlsPresenter implements AdStateListener, ViewLifecycleListener {


    public final control.PlaybackController playbackController;
    public final CaptionsMenuPresenter captionsModule;
    public final QualityMenuPresenter qualityModule;
    public final PlaybackSpeedSubmenuModel settingsModule;
    public final AudioTrackSubmenuModel chaptersModule;

    public final Handler mainHandler;
    /**
     * Declared as PlaybackModel but always read after a cast to PlaybackState; the constructor
     * only accepts a PlaybackState, so the cast matches what was stored.
     */
    public PlaybackModel playerStateHolder;
    public final List<VisibilityCallback> listeners;
    public final PlayerLifecycleHelper stateNotifier;

    /**
     * Last value computed in setActive from active and playingLive; listeners are notified only
     * when a new value differs from this one.
     */
    public boolean fullscreenActive = false;

    public PlaylistDispatcher eventBus;
    public FullscreenDispatcher fullscreenBus;
    public final androidx.lifecycle.MutableLiveData<HashMap<UiComponent, Boolean>> itemVisibilityMap;
    /**
     * Player state captured by initialize and again each time the controls open; setActive
     * compares it on close to decide whether to resume.
     */
    public PlayerState playbackState;
    public final androidx.lifecycle.MutableLiveData<Boolean> controlsVisible4;
    public final androidx.lifecycle.MutableLiveData<Boolean> playingLive;
    public final androidx.lifecycle.MutableLiveData<Boolean> fullscreenLive;
    public final androidx.lifecycle.MutableLiveData<QualityLevel> qualityLive;
    public final androidx.lifecycle.MutableLiveData<String> captionLive;
    public final androidx.lifecycle.MutableLiveData<UiComponent> stateLive;
    public ViewBinder playlistItemObserver;
    public VisibilityBinder errorObserver;
    public OverlayBinder playlistObserver;
    public ViewUpdater visibilityObserver;
    public ObserverAdapter captionsObserver;
    public ListBinder chaptersObserver;
    public TextBinder qualityObserver;
    public TrackBinder titleObserver;

    public ControlsPresenter2(ControlsDispatcher controls, PlaylistDispatcher eventBus, FullscreenDispatcher bus,
                              CaptionsMenuPresenter module, QualityMenuPresenter qualityModule, AudioTrackSubmenuModel chaptersModule,
                              PlaybackSpeedSubmenuModel settingsModule,
                              Handler mainHandler, control.PlaybackController playbackController, PlaybackState stateHolder, ArrayList<VisibilityCallback> listeners,
                              PlayerLifecycleHelper stateNotifier) {
        super(controls);
        this.eventBus = eventBus;
        this.fullscreenBus = bus;
        this.playbackController = playbackController;
        this.playerStateHolder = stateHolder;
        this.listeners = listeners;
        this.stateNotifier = stateNotifier;
        this.mainHandler = mainHandler;
        this.captionsModule = module;
        this.qualityModule = qualityModule;
        this.chaptersModule = chaptersModule;
        this.settingsModule = settingsModule;

        this.itemVisibilityMap = new androidx.lifecycle.MutableLiveData<>();
        this.controlsVisible4 = new androidx.lifecycle.MutableLiveData<>();
        playingLive = new androidx.lifecycle.MutableLiveData<>();
        fullscreenLive = new androidx.lifecycle.MutableLiveData<>();
        qualityLive = new androidx.lifecycle.MutableLiveData<>();
        captionLive = new androidx.lifecycle.MutableLiveData<>();
        stateLive = new androidx.lifecycle.MutableLiveData<>();
    }

    @Override
    public void onAdStateChanged(ControlBarEvent event) {
        // setActive runs before playingLive is updated, so it still sees the previous value when
        // deciding whether to notify listeners and whether to pause or resume.
        if(!event.visible) setActive(false);
        playingLive.setValue(event.visible);
    }

    @Override
    public void initialize(PlayerConfig config) {
        super.initialize(config);

        eventBus.addListener(app.player.event.PlaylistEvent.PLAYLIST_ITEM, this);
        fullscreenBus.addListener(FullscreenEvent.FULLSCREEN, this);

        controlsVisible4.setValue(false);
        playingLive.setValue(false);
        fullscreenLive.setValue(false);
        qualityLive.setValue(null);
        captionLive.setValue("");

        // Initial snapshot, so a close that comes before any open is compared against the state at
        // initialization.
        playbackState = ((PlaybackState) playerStateHolder).state;

        // Posted to mainHandler, so it runs later on that handler's thread, not inside initialize.
        androidx.media3.exoplayer.dash.b_2 runnable = new androidx.media3.exoplayer.dash.b_2(this, 7);
        mainHandler.post(runnable);
    }

    @Override
    public void unregister() {
        super.unregister();

        eventBus.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        fullscreenBus.removeListener(FullscreenEvent.FULLSCREEN, this);

        // removeObserver on a LiveData the observer was not attached to does nothing, so each
        // observer field has to be paired with the same module LiveData it was attached to.
        captionsModule.loading.removeObserver(playlistItemObserver);
        chaptersModule.showMenu.removeObserver(errorObserver);
        settingsModule.enabled.removeObserver(titleObserver);
        qualityModule.loading.removeObserver(playlistObserver);
        captionsModule.selected.removeObserver(captionsObserver);
        chaptersModule.selectedTrack.removeObserver(qualityObserver);
        settingsModule.selectedRate.removeObserver(chaptersObserver);
        qualityModule.selected.removeObserver(visibilityObserver);
    }

    @Override
    public void destroy() {
        super.destroy();

        // The buses are nulled here, so unregister must already have run; calling it after destroy
        // would dereference null buses.
        eventBus = null;
        fullscreenBus = null;
        playerStateHolder = null;
    }

    @Override
    public void setActive(Boolean active) {
        // A missing value on either side counts as false, so null and false are the same state,
        // and a repeated call returns before touching playback, listeners or stateNotifier.
        Boolean flag = visible.getValue();
        boolean isActive = flag != null ? flag : false;
        Boolean act = active != null ? active : false;
        if(isActive == act) return;

        super.setActive(act);

        Boolean playing = playingLive.getValue();
        boolean isPlaying = playing != null ? playing : false;
        // True only when opening while playingLive is not true.
        boolean toFullscreen = active && !isPlaying;
        // Listeners hear only transitions: opening with playingLive false and then closing gives a
        // true call and then a false call, while repeating the same value gives none.
        if(toFullscreen != fullscreenActive) {
            f1_2.l(listeners, toFullscreen);
        }

        Boolean play = playingLive.getValue();
        boolean p = play != null ? play : false;
        // remember the player state at the moment the controls are opened
        if(active) playbackState = ((PlaybackState) playerStateHolder).state;
        // pause video if controls are opened
                if(active && ((PlaybackState) playerStateHolder).state == PlayerState.PLAYING && !p)
                    ((control.PlaybackAdapter) playbackController).pause();
                // resume video if controls are closed
                if(!active && playbackState == PlayerState.PLAYING && !p)
                    ((control.PlaybackAdapter) playbackController).resume();
        // stateNotifier and fullscreenActive are updated last, after any pause or resume.
        stateNotifier.setInteracting(act);
        fullscreenActive = toFullscreen;
    }

    @Override
    public void onPlaylistItemChanged(PlaylistItemEvent item) {
        // Each new playlist item closes the controls; if they are already closed, setActive
        // returns early.
        setActive(false);
    }

    /**
     * Rebuilds which submenus have content. A module whose getCastingState value is null is left
     * out of the map entirely, and controls stay available if any module reports true. Example:
     * captions false, chapters null, quality true, speed true gives a three-entry map and
     * controlsVisible4 true; all false or null gives false and closes the controls.
     */
    public void refreshVisibility() {
        Boolean visible;
        HashMap<UiComponent, Boolean> map = new HashMap<>();
        UiComponent first = null;
        // Fixed order: captions, chapters, quality, settings; if two modules report the same
        // getControlsType, the later value overwrites the earlier one in the map.
        for(ControlsDataSource module : Arrays.asList(captionsModule, chaptersModule, qualityModule, settingsModule)) {
            visible = module.getCastingState().getValue();
            if(visible != null) {
                map.put(module.getControlsType(), visible);
                if(visible && first == null) first = module.getControlsType();
            }
        }
        boolean anim = first != null;
        controlsVisible4.setValue(anim);
        itemVisibilityMap.setValue(map);
        if(!anim) setActive(false);
    }
}
