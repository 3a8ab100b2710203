/*
 * Builds and owns one presenter or view model per controls component, stored in the controls map
 * under its UiComponent, from the event sources in config and the shared player collaborators
 * passed to the constructor. The constructor calls createControls directly when already on the
 * main looper, and otherwise posts an ActionRunnable to handler instead. ControlsBinding hands
 * this same map to ControlsViewMap, which pairs each entry with the view under the same key.
 * applyConfig later pushes a PlayerConfig to every built presenter whose type ControlsFilter does
 * not exclude. Several presenters receive lists of other presenters, so the creation order inside
 * createControls matters.
 */
package player.controls;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;

import java.util.ArrayList;
import java.util.HashMap;

import app.resource.TriggerRegistrationCallback;

import app.playback.UiComponent;

import app.dispatch.ActionRunnable;

import resources.ResourceTask;

import app.player.captions.ThumbnailCaptionProvider;

import app.player.settings2.AdBreakViewModel;
import app.player.settings2.AdController;
import app.player.settings2.AudioTrackSubmenuModel;
import app.player.settings2.AutoHidePresenter;
import app.player.settings2.CaptionsMenuPresenter;
import app.player.settings2.CastController;
import presenters.ChaptersPresenter;
import app.player.settings2.ControlsPresenter;
import app.player.settings2.ErrorStateViewModel;
import app.player.settings2.MetadataPresenter;
import app.player.settings2.NextUpPresenter;
import app.player.settings2.PlaybackSpeedSubmenuModel;
import app.player.settings2.PlaybackStateViewModel;
import app.player.settings2.PlayerPresenter;
import app.player.settings2.PlayerViewModel;
import presenters.PlaylistViewModel;
import app.player.settings2.QualityMenuPresenter;
import presenters.SettingsMenuPresenter;

import app.player5.PlayerHost;

import cast2.ContextHolder;
import core.PlayerApi;

import analytics.AudioTrackAnalytics;

import media.CastMediaInfo;

import casting.CastManager;

import cast.CastEvents;

import playback.AdAnalytics;
import playback.PlaybackController;
import playback.PlaylistState;

import player.related.RelatedPlaylistController;

import threads.ThreadPool;

import state.ConnectionState;
import state.PlayerStateHolder;

import vast.VastListener;

import app.subtitles.CaptionController;

import events.parse.HandlerSet;

import helpers.ControlsFilter;

import player.events.SeekRangeDispatcher;

public final class PlayerEventDispatcher {

    /**
     * Filled by createControls and read at call time by the anonymous casting source, the settings
     * listener and applyConfig; a missing key returns null, which the casting source,
     * isMenuVisible and applyConfig check for.
     */
    public final HashMap<UiComponent, ControlsPresenter> controls;

    public final PlaybackController analytics;
    /**
     * The caller's list, kept by reference; createControls appends the control-bar view model to
     * it.
     */
    public final ArrayList updatables;
    public final CastMediaInfo castingConfig;
    public final AudioTrackAnalytics audioTracks;
    public final PlayerApi playerApi;
    public final HandlerSet config;
    public final AdAnalytics adAnalytics;
    public final Handler handler;
    public final RelatedPlaylistController captionsHelper;
    public final CastEvents castEvents;
    public final PlayerHost playerModel;
    public final VastListener vastListener;
    public final ThreadPool uiScheduler;
    public final PlaylistState playlistState;
    public final CaptionController thumbnailLoader;
    public final SeekRangeDispatcher adState;
    public final ContextHolder context;
    public final PlayerStateHolder playerState;
    public final TriggerRegistrationCallback settingsRepo;
    public final CastManager castManager;
    public final ThumbnailCaptionProvider chapterRepo;
    public final PlayerLifecycleHelper visibilityController;

    /**
     * Only stores collaborators and decides where the presenters are built; the bindings list is
     * not copied.
     */
    public PlayerEventDispatcher(final ContextHolder context,
                                 final PlayerStateHolder playerController,
                                 HandlerSet config,
                                 PlayerHost playerModel,
                                 PlaybackController playbackController,
                                 Handler handler,
                                 PlayerLifecycleHelper visibilityController,
                                 ArrayList bindings,
                                 ThumbnailCaptionProvider chapterRepo,
                                 CastMediaInfo castingConfig,
                                 CastManager castManager,
                                 SeekRangeDispatcher adState,
                                 CaptionController thumbnailLoader,
                                 ThreadPool uiScheduler,
                                 PlaylistState playlistState,
                                 AudioTrackAnalytics audioTracks,
                                 PlayerApi playerApi,
                                 TriggerRegistrationCallback settingsRepo,
                                 RelatedPlaylistController captionsHelper,
                                 VastListener vastListener,
                                 AdAnalytics adAnalytics,
                                 CastEvents castEvents)
    {
        this.controls = new HashMap<>();
        this.context = context;
        this.playerState = playerController;
        this.config = config;
        this.playerModel = playerModel;
        this.analytics = playbackController;
        this.handler = handler;
        this.visibilityController = visibilityController;
        this.updatables = bindings;
        this.chapterRepo = chapterRepo;
        this.castingConfig = castingConfig;
        this.castManager = castManager;
        this.adState = adState;
        this.thumbnailLoader = thumbnailLoader;
        this.uiScheduler = uiScheduler;
        this.playlistState = playlistState;
        this.audioTracks = audioTracks;
        this.playerApi = playerApi;
        this.settingsRepo = settingsRepo;
        this.captionsHelper = captionsHelper;
        this.vastListener = vastListener;
        this.adAnalytics = adAnalytics;
        this.castEvents = castEvents;

        // Looper.myLooper() is null on a thread without a looper, which also differs from the main
        // looper and so takes the posting branch.
        Looper looper = Looper.myLooper();
        if (looper == Looper.getMainLooper()) {
            this.createControls();
        } else {
            // Off the main thread nothing is built here; an ActionRunnable carrying this
            // dispatcher is posted to handler, so controls can still be empty when the constructor
            // returns.
            handler.post(new ActionRunnable(this, 11));
        }

    }
    /**
     * Creates each presenter and puts it under its UiComponent; calling this again builds a fresh
     * set that replaces the old entries key by key. Next-up, the center controls, the four
     * submenus and the control bar are kept in locals because later presenters take them as
     * arguments, so they must be created first.
     */
    public final void createControls() {

        controls.put(UiComponent.PLAYER_CONTROLS_CONTAINER,
                new PlaybackStateViewModel(
                        config.controlsEvents,
                        playerApi,
                        config.playlistEvents,
                        config.adEvents,
                        config.playbackEvents
                )
        );

        // Kept in a local because it later goes into the playlist presenter's overlayControllers
        // list.
        final NextUpPresenter nextUp = new NextUpPresenter(
                config.controlsEvents,
                config.playlistEvents,
                config.timeEvents,
                config.relatedEvents,
                config.adEvents,
                uiScheduler,
                captionsHelper,
                analytics,
                config.playbackEvents
        );
        controls.put(UiComponent.NEXT_UP, nextUp);

        controls.put(UiComponent.SIDE_SEEK, new AutoHidePresenter(
                analytics,
                visibilityController,
                config.controlsEvents
        ));

        // The same PlayerLifecycleHelper fills two constructor parameters here, as it does for the
        // center controls and the control bar.
        controls.put(UiComponent.LOGO_VIEW, new AdBreakViewModel(playerState, visibilityController, visibilityController, config.controlsEvents, config.adEvents, playerModel.playbackState));

        controls.put(UiComponent.ERROR, new ErrorStateViewModel(config.setupEvents, config.controlsEvents, config.playbackEvents, config.playlistEvents));

        controls.put(UiComponent.OVERLAY, new MetadataPresenter(playerModel, config.playbackEvents, config.playlistEvents, config.setupEvents, config.controlsEvents, config.adEvents, config.fullscreenEvents, config.castEvents));

        // Looks the cast controller up on each call instead of capturing it, because CASTING_MENU
        // is only put at the end of this method, after the center controls that receive this
        // source. Example: a call before that put gets a new MutableLiveData holding DISCONNECTED,
        // or one holding an empty device name, a new object per call; after the put, the
        // controller's own connectionState and deviceName are returned.
        final CastingStateSource castingSource = new CastingStateSource() {
            public final MutableLiveData getCastingState() {
                CastController castController = (CastController)controls.get(UiComponent.CASTING_MENU);
                MutableLiveData connectionState;
                if (castController != null) {
                    connectionState = castController.connectionState;
                } else {
                    connectionState = new MutableLiveData(ConnectionState.DISCONNECTED);
                }
                return connectionState;
            }

            public final MutableLiveData getDeviceName() {
                CastController castController = (CastController)controls.get(UiComponent.CASTING_MENU);
                return castController != null ? castController.deviceName : new MutableLiveData("");
            }
        };

        // Receives castingSource and is later placed in the settings, playlist and casting
        // listener lists.
        final PlayerPresenter centerControls = new PlayerPresenter(playerState, playerModel, analytics, uiScheduler, config.setupEvents, config.controlsEvents, config.playbackEvents, config.playlistEvents, config.timeEvents, config.adEvents, config.fullscreenEvents, config.castEvents, visibilityController, visibilityController, playerModel.playbackState, castingSource);
        controls.put(UiComponent.CENTER_CONTROLS, centerControls);
        new ArrayList().add(nextUp);

        final ChaptersListener chaptersListener = new ChaptersListener() {
        };

        // The four submenu presenters are passed directly to SettingsMenuPresenter, so they must
        // all exist before it is built.
        CaptionsMenuPresenter captionsController = new CaptionsMenuPresenter(config.captionEvents, config.playlistEvents, config.controlsEvents, visibilityController, settingsRepo);
        controls.put(UiComponent.SETTINGS_CAPTIONS_SUBMENU, captionsController);
        QualityMenuPresenter qualityController = new QualityMenuPresenter(context, config.qualityEvents, config.playlistEvents, config.controlsEvents, visibilityController, playlistState);
        controls.put(UiComponent.SETTINGS_QUALITY_SUBMENU, qualityController);

        AudioTrackSubmenuModel audiotracksController = new AudioTrackSubmenuModel(config.audioTrackEvents, config.playlistEvents, config.controlsEvents, visibilityController, audioTracks);
        controls.put(UiComponent.SETTINGS_AUDIOTRACKS_SUBMENU, audiotracksController);
        PlaybackSpeedSubmenuModel speedController = new PlaybackSpeedSubmenuModel(playerModel, analytics, config.playbackEvents, config.playlistEvents, config.timeEvents, config.controlsEvents, visibilityController);
        controls.put(UiComponent.SETTINGS_PLAYBACK_SUBMENU, speedController);

        // Holds only the center controls and is handed to the settings menu presenter.
        final ArrayList list = new ArrayList();
        list.add(centerControls);
        SettingsMenuPresenter settingsMenu = new SettingsMenuPresenter(config.controlsEvents, config.playlistEvents, config.fullscreenEvents, qualityController, captionsController, audiotracksController, speedController, handler, analytics, playerModel.playbackState, list, visibilityController);
        controls.put(UiComponent.SETTINGS_MENU, settingsMenu);

        // Settings menu listener
        final SettingsMenuListener settingsListener = new SettingsMenuListener() {

            // Does not change visibility directly: a ConfigStore carrying the current
            // SETTINGS_MENU presenter and the flag is posted to handler, so whatever it does runs
            // later on the handler's looper.
            public final void setMenuVisible(boolean visible) {
                ControlsPresenter menu = controls.get(UiComponent.SETTINGS_MENU);
                handler.post(new ConfigStore(menu, visible));
            }

            // A missing menu presenter and a visible LiveData with no value both count as hidden.
            // Example: before any value is set, getValue() returns null and this returns false.
            public final boolean isMenuVisible() {
                ControlsPresenter menu = controls.get(UiComponent.SETTINGS_MENU);
                if (menu != null) {
                    Boolean visible = menu.visible.getValue();
                    if (visible != null) {
                        return visible.booleanValue();
                    }
                }
                return false;
            }
        };

        // Built with this dispatcher and handed only to the control-bar view model.
        ResourceTask resourceTask = new ResourceTask(this, 7);
        ChaptersPresenter chaptersController = new ChaptersPresenter(config.controlsEvents, config.fullscreenEvents, thumbnailLoader, chapterRepo, analytics);
        controls.put(UiComponent.CHAPTERS, chaptersController);
        // Receives settingsListener and settingsMenu, so the settings presenters above must
        // already exist; it is also appended to the caller's updatables list.
        PlayerViewModel controlsView = new PlayerViewModel(handler, playerState, playerModel, analytics, captionsHelper, config.setupEvents, config.playbackEvents, config.playlistEvents, config.bufferEvents, config.fullscreenEvents, config.timeEvents, config.captionEvents, config.verificationEvents, config.controlsEvents, playerApi, config.adEvents, resourceTask, settingsListener, settingsMenu, visibilityController, visibilityController, chapterRepo, adState, playerModel.playbackState, chaptersListener, settingsRepo);
        updatables.add(controlsView);
        controls.put(UiComponent.CONTROLBAR, controlsView);

        // Gives the playlist presenter the control bar, center controls and next-up presenters, in
        // that order.
        final ArrayList overlayControllers = new ArrayList();
        overlayControllers.add(controlsView);
        overlayControllers.add(centerControls);
        overlayControllers.add(nextUp);

        controls.put(UiComponent.PLAYLIST, new PlaylistViewModel(context, config.controlsEvents, config.playlistEvents, config.relatedEvents, config.playbackEvents, config.fullscreenEvents, playerModel, uiScheduler, playerModel.playbackState, overlayControllers, captionsHelper, analytics));

        // The casting presenter is told about the control bar and the center controls; once it is
        // stored under CASTING_MENU, castingSource starts returning its LiveData.
        final ArrayList castMenuListeners = new ArrayList();
        castMenuListeners.add(controlsView);
        castMenuListeners.add(centerControls);

        controls.put(UiComponent.CASTING_MENU, new CastController(config.controlsEvents, analytics, playerModel.playbackState, castMenuListeners, visibilityController, castingConfig, castManager, config.playbackEvents, castEvents));
        controls.put(UiComponent.ADS_CONTROL, new AdController(context, config.controlsEvents, config.adEvents, config.fullscreenEvents, config.controlsEvents, vastListener, adAnalytics, playerModel, visibilityController));
    }

    /**
     * Walks every UiComponent in enum order and calls attach with the config on its presenter.
     * Types in ControlsFilter.excluded are skipped even when a presenter exists, and types with no
     * presenter, for example when createControls was posted and has not run yet, are skipped
     * silently.
     */
    public final void applyConfig(PlayerConfig config) {
        for (UiComponent type : UiComponent.values()) {
            if (ControlsFilter.excluded.contains(type)) {
                continue;
            }

            ControlsPresenter controls = this.controls.get(type);
            if (controls != null) {
                controls.attach(config);
            }
        }
    }


    /**
     * Empty here; the anonymous instances in createControls add their own methods on top of these
     * interfaces.
     */
    public interface CastingStateSource {
    }

    public interface ChaptersListener {
    }

    public interface ControlsLayer {
    }

    public interface SettingsMenuListener {
    }

}
