/*
 * Builds, reloads and tears down one Media3 ExoPlayer for a playback session, and keeps the
 * subtitle view, the surface controller and the audio capabilities receiver in step with it. load
 * picks a source: either a completed offline download played through a read-only cache, or a
 * SmoothStreaming, DASH, HLS or progressive stream with side-loaded captions merged in. It wraps
 * the player in an ExoPlayerEngine and hands it to the surface controller and the session
 * observers. releasePlayer undoes that setup, and load builds nothing while playerHolder is set,
 * so a reload must release first, as onAudioCapabilitiesChanged does. Lifecycle callbacks toggle
 * the paused flag and receiver registration, while video size, cue and playback state callbacks
 * post their work to handlers.
 */
package jw.media3;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.l1_2;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.h0_2;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.dash.DefaultDashChunkSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.smoothstreaming.DefaultSsChunkSource;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MergingMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.SingleSampleMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.ui.SubtitleView;

import ch.blick.news.fr.R;

import com.google.common.collect.ImmutableList;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.drm.MediaDrmCallback;
import com.jwplayer.pub.api.media.playlists.MediaSource;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl;

import media.cache.Cache;
import media.cache.CacheDataSource;
import media.database.StandaloneDatabaseProvider;
import media.datasource.DataSource;
import media.datasource.DefaultDataSource;
import media.datasource.DefaultDataSourceFactory;
import media.datasource.DefaultHttpDataSource;
import media.extractor.DefaultExtractorsFactory;
import media.text.Cue;
import media.ui.CaptionStyleCompat;
import media.util.DurationFormat;

import app.ads.AdConfig;
import app.ads.AdConfigProvider;
import app.cache.CacheProvider;
import app.cache.DownloadStore;
import app.dispatch.TaggedRunnable;
import app.event2.ControlBarEvent;
import app.event2.MuteEvent;
import app.event2.SourceEvent;
import app.format.CaptionIds;
import app.handler.PostedCall;
import app.lifecycle.DestroyObserver;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleObserver;
import app.lifecycle.LifecycleObserver2;
import app.mapping.CaptionMapper;
import app.mapping.MediaItemMapper;
import app.mapping.MediaItemMapper.AssetDataSourceFactory;
import app.notification.DownloadReceiver;
import app.offline.DownloadStoreHolder;
import app.playback.PlaybackSettings;
import app.playback.PlayerState;
import app.playback2.DispatchTask;
import app.playback2.PlayerSurfaceController;
import app.playback2.SetAspectRatioTask;
import app.playback2.ShutterPlayerSurfaceController;
import app.playback2.SurfaceViewTask;
import app.player.PlayerController;
import app.player.event.AdEvent;
import app.player.event.ControlsEvent;
import app.player.event.FullscreenEvent;
import app.player.track.TrackKind;
import app.player5.PlaybackState;
import app.post.PostedAction;
import app.provider.ContextHolder;
import app.provider.ContextProvider;
import app.provider.DownloadHolder;
import app.resize.ResizeTask;
import app.session.CueListener;
import app.session.PlayerLifecycleListener;
import app.session.SessionObserver;
import app.surface.SurfaceProvider;
import app.tracks.TrackLabelProvider;
import app.view.EventRegistry;

import callbacks2.AdStateListener;
import callbacks2.CuesListener;
import callbacks2.ReadyObserver;

import player.events.AdEventDispatcher;
import player.events.ControlsDispatcher;
import player.events.FullscreenDispatcher;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CookieSessionController implements View.OnLayoutChangeListener, AudioCapabilitiesReceiver.Listener, LifecycleObserver, LifecycleObserver2, DestroyObserver, ReadyObserver, CuesListener, AdStateListener, CueListener, PlayerLifecycleListener, PlayerHook
{
    /**
     * A single static manager shared by every instance; the constructor installs it as the
     * process-wide default CookieHandler, so HTTP stacks that use java.net cookie handling store
     * and send cookies through it.
     */
    public static final CookieManager cookieManager = new CookieManager();

    /**
     * Cleared by releasePlayer; nothing in this class sets it back to true.
     */
    public static boolean sessionActive = false;

    public final ControlsDispatcher     controlBarEvents;
    public final FullscreenDispatcher   fullscreenEvents;
    /**
     * Pixel offset of the control bar height resource, added to the bottom subtitle padding in
     * onControlBarVisibilityChanged.
     */
    public final int                    controlBarHeight;
    /**
     * Pixel offset used as the padding on all four sides of the subtitle child view, and added on
     * top of controlBarHeight at the bottom.
     */
    public final int                    subtitleMargin;

    static {
        // Runs once per class load, before any constructor, so the manager already has its policy
        // when the constructor installs it as the default.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    // Variably accessed dependencies
    public final AudioCapabilitiesReceiver audioReceiver;
    /**
     * Non-null exactly while a player built by load exists; load returns early while it is set,
     * and releasePlayer nulls it.
     */
    public ExoPlayerEngine   playerHolder;
    /**
     * Kept here so load can attach it to every newly built player, not only to the player present
     * when setAnalyticsListener was called.
     */
    public AnalyticsListener analyticsListener;
    /**
     * Created lazily on the main thread by createSubtitleView; applySubtitleSize dereferences it
     * without a null check, so it must exist before that method runs.
     */
    public SubtitleView subtitleView;
    /**
     * First child of subtitleView; its padding keeps cues clear of the edges and of the control
     * bar.
     */
    public View subtitleChildView;

    // Immutable dependencies
    public final Context                context;
    /**
     * Looked up for the subtitle container view and for the player state read in onLayoutChange.
     */
    public final EventRegistry          playerHost;
    /**
     * Main-thread handler used to post cue work, subtitle view creation and media source events.
     */
    public final Handler                mainHandler;
    /**
     * Supplies the playlist searched for DRM callbacks, the useCache flag, and the state checked
     * in onResumed.
     */
    public final PlaybackState          playerConfig;
    public final PlaybackSettings       settings; // Used to create all ExoPlayer instances
    /**
     * Typed as the empty PlayerSurface interface, but every use casts it to
     * PlayerSurfaceController or ShutterPlayerSurfaceController, so the object passed in must be
     * both or the casts throw ClassCastException.
     */
    public final PlayerSurface          controller;
    /**
     * Passed into each AnalyticsBridge that load creates.
     */
    public final AdConfig               captionSupport;

    /**
     * Nulled by release; load reads its context, which it can only do safely because it returns
     * early once released is set.
     */
    public ContextProvider contextProvider;

    // Observers notified whenever a new player has been created
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();

    // Variably accessed properties
    public boolean receiverRegistered;
    /**
     * Set by onPaused and cleared by onResumed; load reads it only when it chooses playWhenReady,
     * so it never pauses or resumes a player that already exists.
     */
    public boolean paused;
    /**
     * Once true, load returns without building a player; nothing resets it.
     */
    public boolean released;

    // Properties gathered at media load
    public String                     mediaId;
    /**
     * Taken from the last non-null playlist item; with a null item, load keeps using the previous
     * item's headers and media id.
     */
    public Map<String, String>        requestHeaders;
    public List<Caption> captions;
    public PlaylistItem playlistItem;
    /**
     * The URI of the current player; releasePlayer nulls it, so onAudioCapabilitiesChanged must
     * read it before releasing.
     */
    public String                     currentUri;

    /**
     * Wires the controller to its collaborators, registers the audio receiver at once, and
     * subscribes to ad-play and pause, resume and destroy lifecycle events; control bar and
     * fullscreen listeners are added later, per player, by load.
     */
    public CookieSessionController(
        Context context,
        LifecycleEventDispatcher      lifecycle,
        EventRegistry           playerHost,
        Handler                       mainThreadHandler,
        PlaybackState playerConfig,
        ExoPlayerSettingImpl          playerConfigMap,
        AdEventDispatcher             adDispatcher,
        ControlsDispatcher controlBarEvents,
        FullscreenDispatcher fullscreenEvents,
        ShutterPlayerSurfaceController playerSurfaceController,
        AdConfigProvider                  captionSupport,
        ContextProvider                  contextProvider)
    {
        this.context        = context;
        this.playerHost     = playerHost;
        this.mainHandler    = mainThreadHandler;
        this.playerConfig   = playerConfig;
        this.settings = playerConfigMap;
        this.controlBarEvents   = controlBarEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.controller = playerSurfaceController;
        this.captionSupport = captionSupport;
        audioReceiver = new AudioCapabilitiesReceiver(context, this);
        this.contextProvider = contextProvider;

        // Registers at construction, so capability changes are reported even before the first
        // onResumed.
        updateCapabilitiesReceiver(true);

        // Always make sure that the default handler is the CookieManager with CookiePolicy ACCEPT_ORIGINAL_SERVER (this only accepts cookies that match the URL that sent them)
        if (CookieHandler.getDefault() != cookieManager)
        {
            CookieHandler.setDefault(cookieManager);
        }

        // Listens for ad playback through the AdStateListener interface this class implements.
        adDispatcher.addListener(AdEvent.AD_PLAY, this);
        lifecycle.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycle.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycle.addObserver(LifecycleEvent.ON_DESTROY, this);

        // Resource dimensions are read once here; later configuration changes do not update them.
        this.controlBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.jw_controlbar_height);
        this.subtitleMargin = context.getResources().getDimensionPixelOffset(R.dimen.jw_subtitles_bottom_margin_default);
    }

    @Override
    public final void onCuesChanged(List<Cue> cues)
    {
        // Both branches post to the main handler, so the work runs on the main thread whichever
        // thread delivers the cues; the cues are passed only when a player exists and is ready,
        // otherwise the posted call carries null.
        if (this.playerHolder != null && this.playerHolder.ready) { this.mainHandler.post(new PostedAction(6, this, cues)); return; }
        this.mainHandler.post(new PostedCall(4, this, null));
    }

    @Override
    public final void onLoadError(Exception e) { }

    @Override
    public final void onPaused()
    {
        // Unregistering while paused means no capability change can trigger a reload in the
        // background; onResumed registers again.
        updateCapabilitiesReceiver(false);
        this.paused = true;
    }

    @Override
    public final void onResumed()
    {
        // The first argument differs only by whether the player state is IDLE;
        // onPlaybackStateChanged posts the non-idle arguments once playback is ready.
        int shutterVisibility = this.playerConfig.state == PlayerState.IDLE ? 0 : 4;
        PlayerSurfaceController surfaceController = (PlayerSurfaceController) this.controller;
        surfaceController.handler.post(new DispatchTask(shutterVisibility, 0, surfaceController));
        // Registration is guarded by receiverRegistered, so repeated resumes do not register
        // twice.
        updateCapabilitiesReceiver(true);
        this.paused = false;
    }

    @Override
    public final void release() {
        // Set before releasing so that any load arriving afterwards returns early instead of
        // dereferencing the nulled contextProvider.
        this.released = true;
        this.contextProvider = null;
        updateCapabilitiesReceiver(false);
        // Passing true also resets the surface controller's surface, unlike the reload path, which
        // passes false.
        releasePlayer(true);
    }

    @Override
    public final void onPlayerErrorChanged(SourceEvent event) { }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        PlayerSurfaceController surfaceController = (PlayerSurfaceController) this.controller;
        // Display aspect ratio that accounts for non-square pixels, e.g. 1440x1080 with a pixel
        // ratio of 4/3 gives 1440 * 1.333 / 1080 = 1.777; it is 0 when either dimension is 0, so a
        // zero-sized frame never divides by zero.
        float aspectRatio = (videoSize.height != 0 && videoSize.width != 0) ? videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height : 0.0F;

        String stretching = surfaceController.playbackState.config.stretching;
        // A missing setting behaves like "uniform".
        if (stretching == null) { stretching = "uniform"; }

        Handler handler = surfaceController.handler;
        // Each resize is posted to the surface controller's handler, not applied here; a
        // stretching value other than the four listed does nothing.
        switch (stretching)
        {
            case "uniform":
            case "none":
                handler.post(new SetAspectRatioTask(surfaceController, aspectRatio));
                break;
            case "fill":
                handler.post(new ResizeTask(surfaceController, aspectRatio, 1));
                break;
            case "exactfit":
                handler.post(new l1_2(surfaceController, 8));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSubtitleStyleChanged(ControlBarEvent event) { applySubtitleSize(event); }

    @Override
    public final void onControlBarVisibilityChanged(MuteEvent event)
    {
        // Nothing to pad until createSubtitleView has run.
        if (subtitleChildView == null) { return; }

        // Keep the subtitles above the control bar while it is shown
        if (event.muted) { subtitleChildView.setPadding(subtitleMargin, subtitleMargin, subtitleMargin, controlBarHeight + subtitleMargin); }
        else             { subtitleChildView.setPadding(subtitleMargin, subtitleMargin, subtitleMargin, subtitleMargin                     ); }
    }

    @Override
    public final void onPlaybackStateChanged(int state, boolean playWhenReady) {
        // Update the shutter once playback is ready to play
        if (playWhenReady && state == Player.STATE_READY)
        {
            PlayerSurfaceController surfaceController = (PlayerSurfaceController) this.controller;
            surfaceController.handler.post(new DispatchTask(4, 0, surfaceController));
        }
    }

    /**
     * Computes a fractional subtitle text size from the system and captioning font scales and
     * writes it into subtitleView; a null event or a cleared visible flag gives the full size.
     * Example: captioning disabled (scale 1.0) with a system font scale of 1.3 gives 1.0 < 1.3, so
     * the scale becomes 1.5 and the size 1.5 * 0.0533 = 0.07995; in portrait with the flag set it
     * is 0.02665.
     */
    public final void applySubtitleSize(ControlBarEvent controlBarEvent) {
        Context context = this.context;

        float fontScale = context.getResources().getConfiguration().fontScale;
        CaptioningManager captioningManager = (CaptioningManager) context.getSystemService(Context.CAPTIONING_SERVICE);
        // The captioning scale is 1.0 when the service is missing or captioning is off; the 1.5
        // branch applies only when that scale is exactly 1.0 and the system font scale is larger.
        if ((captioningManager != null && captioningManager.isEnabled() ? captioningManager.getFontScale() : 1.0f) < fontScale &&
            ((captioningManager != null && captioningManager.isEnabled() ? captioningManager.getFontScale() : 1.0f) == 1.0))
        {
            // System font is enlarged while the caption scale is left at its default
            fontScale = 1.5f;
        }
        else
        {
            // In every other case the captioning scale is used as it is, even when it is below the
            // system font scale.
            fontScale = (captioningManager != null && captioningManager.isEnabled() ? captioningManager.getFontScale() : 1.0f);
        }
        float defaultCaptionTextSize = 0.0533f;
        // The default fraction is multiplied by the chosen scale, e.g. a captioning scale of 2.0
        // gives 0.1066.
        float subtitleTextSize = fontScale * defaultCaptionTextSize;

        boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        if (controlBarEvent != null)
        {
            // Reduce the subtitle size in portrait while the event's flag is set
            if (controlBarEvent.visible && isPortrait)
            {
                this.subtitleView.c = 1;
                // One third of the normal size, applied only while both conditions hold; the next
                // size event restores the full value.
                this.subtitleView.d = subtitleTextSize / 3.0f;
                this.subtitleView.c();
            }
            else
            {
                this.subtitleView.c = 1;
                this.subtitleView.d = subtitleTextSize;
                this.subtitleView.c();
            }
        }
        else
        {
            this.subtitleView.c = 1;
            this.subtitleView.d = subtitleTextSize;
            this.subtitleView.c();
        }
    }

    /**
     * Undoes what load set up; completeRelease additionally resets the surface controller's
     * surface, which the audio-capability reload skips so the existing surface can be reused.
     */
    public final void releasePlayer(boolean completeRelease)
    {
        sessionActive = false;
        this.currentUri = null;

        if (this.playerHolder != null)
        {
            // The engine's Surface is released and dropped before the player itself is released.
            if (this.playerHolder.surface != null)
            {
                this.playerHolder.surface.release();
                this.playerHolder.surface = null;
            }

            this.playerHolder.player.release();
            // Clearing this lets the next load build a new player, since load returns early while
            // it is set.
            this.playerHolder = null;

            ((PlayerSurfaceController) this.controller).playerEngine = null;
        }

        // Matches the two addListener calls at the end of load, so listeners do not pile up across
        // reloads.
        this.controlBarEvents.removeListener(ControlsEvent.CONTROLBAR_VISIBILITY, this);
        this.fullscreenEvents.removeListener(FullscreenEvent.FULLSCREEN, this);

        ShutterPlayerSurfaceController surfaceController = (ShutterPlayerSurfaceController) this.controller;
        if (completeRelease) { surfaceController.resetSurface(); }

        // Clears any cues still on screen from the released player.
        if (this.subtitleView != null) { this.subtitleView.setCues(null); }
    }

    @Override
    public final void onPlayerReady()        { }

    /**
     * Runs a pending restore on the surface controller just once: it applies the saved track index
     * to the engine, if one exists, and posts surface view creation if none exists, then clears
     * both restore fields so a second call does nothing.
     */
    public final void applyPendingTrack()
    {
        ShutterPlayerSurfaceController surfaceController = (ShutterPlayerSurfaceController) this.controller;
        if (surfaceController.restorePending)
        {
            ConfigStore engine = surfaceController.playerEngine;
            if (engine != null)
            {
                // Passed to selectTrack together with 0; the index is reset to -1 below.
                int trackIndex = surfaceController.restoreTrackIndex;
                ((ExoPlayerEngine) engine).selectTrack(0, trackIndex);
            }
            if (surfaceController.surfaceView == null)
            {
                boolean recreateSurface = surfaceController.playbackState.config.recreateSurface;
                // Surface creation is skipped in load while restorePending is set, so it is done
                // here instead.
                surfaceController.handler.post(new SurfaceViewTask(surfaceController, recreateSurface));
            }
            surfaceController.restoreTrackIndex = -1;
            surfaceController.restorePending = false;
        }
    }

    /**
     * Builds one player for mediaUri and returns its engine. isSwitching combined with the paused
     * flag gives playWhenReady, startPositionMs above 0 seeks there, type -1 infers the source
     * type from the URI, and resetPosition decides whether session observers are notified. It
     * returns the existing holder unchanged, or null when released with no player.
     */
    public final ConfigStore load(String mediaUri, boolean isSwitching, long startPositionMs, boolean resetPosition, int type, PlaylistItem item, float speed, List<Caption> captions, boolean needChunklessPrep)
    {
        // Nothing to do once released or while a player already exists
        if (this.released || this.playerHolder != null) { return this.playerHolder; }

        // Save variables for a later reload
        this.currentUri = mediaUri;
        // mediaId and requestHeaders change only when an item is given; a null item leaves the
        // previous values in place.
        if (item != null)
        {
            this.mediaId = item.getMediaId();
            this.requestHeaders = item.getHttpHeaders();
        }
        this.captions = captions;
        this.playlistItem = item;

        PlayerSurfaceController surfaceController = (PlayerSurfaceController) this.controller;
        // A fresh latch for each load; it is counted down only after the new engine has been
        // assigned to the surface controller further down in this method.
        surfaceController.surfaceLatch = new CountDownLatch(1);
        View surfaceView = surfaceController.surfaceView;
        PlaybackState surfaceState = surfaceController.playbackState;
        // A surface is (re)built unless one exists and recreation is off, and never while a
        // restore is pending, since applyPendingTrack handles that case.
        if ((surfaceView == null || surfaceState.config.recreateSurface) && !surfaceController.restorePending)
        {
            boolean recreateSurface = surfaceState.config.recreateSurface;
            surfaceController.handler.post(() -> PlayerSurfaceController.setUpSurface(surfaceController, recreateSurface, needChunklessPrep));
        }

        if (this.subtitleView == null)
        {
            // Views must be created on the main thread, so off the main thread the work is posted
            // to the main handler instead of running here.
            if (Looper.getMainLooper() == Looper.myLooper()) { createSubtitleView(); }
            else                                             { this.mainHandler.post(new TaggedRunnable(this, 7)); }
        }

        // Look up the DRM callback of the playlist item matching the media
        DrmCallbackAdapter drmCallback = null;

        // The first entry whose file or one of whose sources matches mediaUri (ignoring case)
        // supplies the callback, and only if that entry's callback field is non-null; the two
        // matches build the adapter with different second arguments.
        List<PlaylistItem> playlist = playerConfig.config.playlist;
        if (playlist != null)
        {
            outer:
            for (PlaylistItem entry : playlist)
            {
                String id = entry.getFile();
                MediaDrmCallback entryDrm = entry.o;
                if (id != null && id.equalsIgnoreCase(mediaUri) && entryDrm != null)
                {
                    drmCallback = new DrmCallbackAdapter(entryDrm, new h0_2(5));
                    // A match on the entry's own file ends the search before its sources are
                    // checked.
                    break;
                }

                // Check each source
                for (MediaSource source : entry.getSources())
                {
                    String uri = source.getFile();
                    if (uri != null && uri.equalsIgnoreCase(mediaUri) && entryDrm != null)
                    {
                        drmCallback = new DrmCallbackAdapter(entryDrm, new androidx.media3.common.b_2(8));
                        // Leaves both loops, so a later entry can never replace an earlier match.
                        break outer;
                    }
                }
            }
        }

        // The default provider, with DRM license requests made through the shared HTTP factory, is
        // used when no playlist callback was found.
        DefaultDrmSessionManagerProvider manager = (new DefaultDrmSessionManagerProvider());
        DrmSessionManagerProvider provider = manager;
        manager.setDrmHttpDataSourceFactory(CacheProvider.httpFactory());
        if (drmCallback != null)
        {
            provider = null;
            try
            {
                // If building the adapter throws, the provider stays null rather than falling back
                // to the default provider.
                provider = new DrmProviderAdapter(drmCallback);
            }
            catch (Throwable ignored) { }
        }

        Boolean cacheSetting = this.playerConfig.config.useCache;
        // A missing setting means no caching.
        boolean useCache = cacheSetting != null ? cacheSetting : false;

        // Used only for the chunk data source factories of the streaming paths below; manifest
        // factories get null instead.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this.context).build();

        LoadControl loadControl = this.settings.getLoadControl();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.context);

        // Analytics setup
        Object analyticsLock = AnalyticsBridge.sharedLock;
        // One bridge per player; it is attached to the media source's events and wrapped by the
        // PlayerEventForwarder built after the player.
        AnalyticsBridge analytics2 = new AnalyticsBridge(this.captionSupport);
        ContextProvider provider2 = this.contextProvider;
        String mediaId2 = this.mediaId;
        // Assumes the context provider is a ContextHolder; release nulls the provider, which is
        // safe only because load returns early once released.
        Context ctx = ((ContextHolder) provider2).context;

        // Lazily create the shared download store
        DownloadStoreHolder downloadStoreHolder;
        // Creates the shared download store at most once per process; the lock nests
        // DownloadHolder.class outside CacheProvider.class, so taking them in the opposite order
        // elsewhere could deadlock.
        synchronized (DownloadHolder.class)
        {
            downloadStoreHolder = DownloadHolder.downloadStoreHolder;
            if (downloadStoreHolder == null)
            {
                androidx.appcompat.widget.o_2.E();
                Object requirements = DownloadManager.DEFAULT_REQUIREMENTS;

                StandaloneDatabaseProvider databaseProvider;
                synchronized (CacheProvider.class)
                {
                    // The database provider is itself created lazily and shared through
                    // CacheProvider.
                    if (CacheProvider.databaseProvider == null)
                    {
                        CacheProvider.databaseProvider = new StandaloneDatabaseProvider(ctx);
                    }
                    databaseProvider = CacheProvider.databaseProvider;
                }

                Cache cacheStore = CacheProvider.cacheStore(ctx);
                DataSource.Factory httpFactory = CacheProvider.httpFactory();
                // The download manager runs its downloads on six threads.
                ExecutorService executor = Executors.newFixedThreadPool(6);
                DownloadManager downloadManager = new DownloadManager(ctx, databaseProvider, cacheStore, httpFactory, executor);
                CacheProvider.httpFactory();
                Context rendererContext = ctx.getApplicationContext();
                new DefaultRenderersFactory(rendererContext).setExtensionRendererMode(0);

                Context receiverContext = ctx.getApplicationContext();
                Context helperContext = ctx.getApplicationContext();
                // Notifications for downloads go to the channel with the id "download_channel".
                DownloadNotificationHelper notificationHelper = new DownloadNotificationHelper(helperContext, "download_channel");
                new DownloadReceiver(receiverContext, notificationHelper, downloadManager);
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(ctx.getApplicationContext())
                        .setExtensionRendererMode(0);
                DataSource.Factory trackFactory = CacheProvider.httpFactory();
                ctx.getString(R.string.jwplayer_unknown_audiotrack);
                ctx.getString(R.string.jwplayer_unknown_cc);
                new TrackLabelProvider(renderersFactory, trackFactory, downloadManager);
                DownloadStore downloadStore = new DownloadStore(downloadManager);
                downloadStoreHolder = new DownloadStoreHolder(downloadStore);
                // Published only after the store is fully built, while the lock is still held, so
                // other threads never see a half-built holder.
                DownloadHolder.downloadStoreHolder = downloadStoreHolder;
            }
        }

        DownloadStore store = downloadStoreHolder.store;
        // Loaded on every call, so the lookup below sees downloads that finished since the
        // previous load.
        store.load();

        // Keyed by mediaId, which comes from the last non-null item.
        Download download = store.downloads.get(mediaId2);
        ExoPlayer player;

        // The offline branch is taken only for a completed download with an item; any other state,
        // or a missing item, streams from mediaUri instead.
        if (download != null && download.state == Download.STATE_COMPLETED && item != null)
        {
            // Play the completed download
            Context ctx2 = this.context;
            DownloadRequest request = download.request;
            MediaItem mediaItem;
            if (item == null)
            {
                mediaItem = null;
            }
            else
            {
                MediaItem baseItem = MediaItemMapper.toMediaItem(item);
                MediaItem.Builder item2 = new MediaItem.Builder(baseItem);
                MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
                // The item's own fields are kept, while the id, URI, MIME type, cache key and
                // stream keys are overwritten from the download request so that playback reads
                // what was downloaded.
                metadataBuilder.title = item.getTitle();
                item2.mediaMetadata = new MediaMetadata(metadataBuilder);
                item2.mediaId = request.id;
                item2.uri = request.uri;
                item2.tag = item;
                item2.mimeType = request.mimeType;
                item2.customCacheKey = request.customCacheKey;
                item2.setStreamKeys(request.streamKeys);

                ArrayList<MediaItem.SubtitleConfiguration> captionJsons = new ArrayList<>();
                // Only tracks of kind CAPTIONS become subtitle configurations; with no tracks the
                // list stays empty.
                if (item.getTracks() != null && !item.getTracks().isEmpty())
                {
                    captionJsons = new ArrayList<>();
                    for (Caption caption : item.getTracks())
                    {
                        if (caption.getKind() == TrackKind.CAPTIONS) { captionJsons.add(CaptionMapper.toSubtitleConfiguration(caption)); }
                    }
                }
                item2.subtitleConfigurations = ImmutableList.copyOf(captionJsons);

                // A stored offline key set id means the content was licensed for offline use, so a
                // Widevine DRM configuration carrying a copy of those bytes is attached.
                if (request.keySetId != null)
                {
                    MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(androidx.media3.common.C.WIDEVINE_UUID);
                    byte[] keySetId = request.keySetId;
                    drmBuilder.keySetId = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
                    MediaItem.DrmConfiguration drmConfiguration = new MediaItem.DrmConfiguration(drmBuilder);
                    item2.drmConfiguration = new MediaItem.DrmConfiguration.Builder(drmConfiguration);
                }
                mediaItem = item2.build();
            }

            ExoPlayer.Builder builder = new ExoPlayer.Builder(ctx2)
                    .setLooper(Looper.getMainLooper())
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl);
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(ctx2);
            ContextProvider provider3 = this.contextProvider;
            String mediaId3 = mediaItem.mediaId;
            Context ctx3 = ((ContextHolder) provider3).context;

            // Lazily create the shared cache data source factory
            CacheDataSource.Factory cacheFactory;
            // Shared factory created at most once per process under the CacheProvider lock; with
            // cacheIsReadOnly set and no write sink it reads from the cache and never writes to
            // it.
            synchronized (CacheProvider.class)
            {
                cacheFactory = CacheProvider.cacheFactory;
                if (cacheFactory == null)
                {
                    Context ctx4 = ctx3.getApplicationContext();
                    DataSource.Factory httpFactory = CacheProvider.httpFactory();
                    DefaultDataSource.Factory upstreamFactory = new DefaultDataSource.Factory(ctx4, httpFactory);
                    Cache cacheStore = CacheProvider.cacheStore(ctx4);
                    cacheFactory = new CacheDataSource.Factory();
                    cacheFactory.cache = cacheStore;
                    cacheFactory.upstreamDataSourceFactory = upstreamFactory;
                    cacheFactory.cacheWriteDataSinkFactory = null;
                    cacheFactory.cacheIsReadOnly = true;
                    cacheFactory.flags = 2;
                    CacheProvider.cacheFactory = cacheFactory;
                }
            }

            ExoPlayer.Builder builder1 = builder.setMediaSourceFactory(mediaSourceFactory
                    .setDataSourceFactory(cacheFactory)
                    .setDrmSessionManagerProvider(provider));
            player = builder1.setRenderersFactory(new DefaultRenderersFactory(ctx2.getApplicationContext())
                    .setExtensionRendererMode(0)).build();
            player.setMediaItem(mediaItem);
            player.prepare();
        }
        else
        {
            Context ctx2 = this.context;
            Uri uri = Uri.parse(mediaUri);
            // The chunkless flag from settings reaches only HLS sources; the needChunklessPrep
            // argument goes to surface setup instead.
            boolean useChunkless = this.settings.isChunkLessPreparationEnabled();
            Map<String, String> headers = this.requestHeaders;
            Handler handler = this.mainHandler;

            // Derive the source type from the URI when it isn't given
            if (type == -1)
            {
                // The inferred content type is mapped onto this method's own numbering, read from
                // the switches below: 0 SmoothStreaming, 1 DASH, 2 HLS, 3 progressive. So content
                // type 0 builds a DASH source, 1 a SmoothStreaming source, 2 an HLS source, and
                // anything else a progressive source.
                int contentType = DurationFormat.inferContentType(uri);
                switch (contentType)
                {
                    case  0:
                        type = 1;
                        break;
                    case  1:
                        type = 0;
                        break;
                    case  2:
                        type = 2;
                        break;
                    default:
                        type = 3;
                        break;
                }
            }

            androidx.media3.exoplayer.source.MediaSource source2;
            // An item with no per-item callback but with a DRM config builds its source from the
            // item's own MediaItem, without setting the DRM provider on the factory.
            if (item != null && item.o == null && item.getDrmConfig() != null)
            {
                // Build the source from the playlist item
                DataSource.Factory sourceFactory;
                if (uri.toString().startsWith("asset:///")) { sourceFactory = new AssetDataSourceFactory(ctx2); }
                else                                         { sourceFactory = MediaItemMapper.dataSourceFactory(ctx2, headers, bandwidthMeter, useCache); }

                MediaItem mediaItem = MediaItemMapper.toMediaItem(item);
                switch (type)
                {
                    case  0:
                    {
                        DefaultSsChunkSource.Factory chunkFactory = new DefaultSsChunkSource.Factory(sourceFactory);
                        DefaultDataSourceFactory manifestFactory = MediaItemMapper.dataSourceFactory(ctx2, headers, null, useCache);
                        source2 = new SsMediaSource.Factory(chunkFactory, manifestFactory).createMediaSource(mediaItem);
                        break;
                    }
                    case  1:
                    {
                        DefaultDashChunkSource.Factory chunkFactory = new DefaultDashChunkSource.Factory(sourceFactory);
                        DefaultDataSourceFactory manifestFactory = MediaItemMapper.dataSourceFactory(ctx2, headers, null, useCache);
                        source2 = new DashMediaSource.Factory(chunkFactory, manifestFactory).createMediaSource(mediaItem);
                        break;
                    }
                    case  2:
                        source2 = new HlsMediaSource.Factory(sourceFactory)
                                .setAllowChunklessPreparation(useChunkless)
                                .createMediaSource(mediaItem);
                        break;
                    case  3:
                    {
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        synchronized (extractorsFactory)
                        {
                            extractorsFactory.constantBitrateSeekingEnabled = true;
                        }
                        source2 = new ProgressiveMediaSource.Factory(sourceFactory).createMediaSource(mediaItem);
                        break;
                    }
                    default:
                        // Reachable only when the caller passes a type other than -1 and 0 to 3.
                        throw new IllegalStateException("Unsupported type: ".concat(String.valueOf(type)));
                }
                // Source events such as load errors reach the analytics bridge on the main
                // handler.
                source2.addEventListener(handler, analytics2);
            }
            else
            {
                // Build the source from the URI
                DataSource.Factory sourceFactory;
                if (uri.toString().startsWith("asset:///")) { sourceFactory = new AssetDataSourceFactory(ctx2); }
                else                                         { sourceFactory = MediaItemMapper.dataSourceFactory(ctx2, headers, bandwidthMeter, useCache); }

                // The same four source types as above, but built from a bare MediaItem holding
                // only the URI, with the chosen DRM provider applied to each factory.
                switch (type)
                {
                    case  0:
                    {
                        DefaultSsChunkSource.Factory chunkFactory = new DefaultSsChunkSource.Factory(sourceFactory);
                        DefaultDataSourceFactory manifestFactory = MediaItemMapper.dataSourceFactory(ctx2, headers, null, useCache);
                        SsMediaSource.Factory factory = new SsMediaSource.Factory(chunkFactory, manifestFactory)
                                .setDrmSessionManagerProvider(provider);
                        MediaItem.Builder itemBuilder = new MediaItem.Builder();
                        itemBuilder.uri = uri;
                        source2 = factory.createMediaSource(itemBuilder.build());
                        break;
                    }
                    case  1:
                    {
                        DefaultDashChunkSource.Factory chunkFactory = new DefaultDashChunkSource.Factory(sourceFactory);
                        DefaultDataSourceFactory manifestFactory = MediaItemMapper.dataSourceFactory(ctx2, headers, null, useCache);
                        DashMediaSource.Factory factory = new DashMediaSource.Factory(chunkFactory, manifestFactory)
                                .setDrmSessionManagerProvider(provider);
                        MediaItem.Builder itemBuilder = new MediaItem.Builder();
                        itemBuilder.uri = uri;
                        source2 = factory.createMediaSource(itemBuilder.build());
                        break;
                    }
                    case  2:
                    {
                        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(sourceFactory)
                                .setDrmSessionManagerProvider(provider)
                                .setAllowChunklessPreparation(useChunkless);
                        MediaItem.Builder itemBuilder = new MediaItem.Builder();
                        itemBuilder.uri = uri;
                        source2 = factory.createMediaSource(itemBuilder.build());
                        break;
                    }
                    case  3:
                    {
                        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                        synchronized (extractorsFactory)
                        {
                            extractorsFactory.constantBitrateSeekingEnabled = true;
                        }
                        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(sourceFactory)
                                .setDrmSessionManagerProvider(provider);
                        MediaItem.Builder itemBuilder = new MediaItem.Builder();
                        itemBuilder.uri = uri;
                        source2 = factory.createMediaSource(itemBuilder.build());
                        break;
                    }
                    default:
                        throw new IllegalStateException("Unsupported type: ".concat(String.valueOf(type)));
                }
                source2.addEventListener(handler, analytics2);
            }

            // Merge side-loaded captions into the source
            Context captionContext = this.context;
            List<Caption> pl = this.captions;
            androidx.media3.exoplayer.source.MediaSource mergedSource;
            // Captions are merged only when the list is non-empty; if every caption is skipped,
            // the merge still wraps the main source on its own.
            if (pl != null && !pl.isEmpty())
            {
                ArrayList<androidx.media3.exoplayer.source.MediaSource> ur = new ArrayList<>();
                ur.add(source2);

                for (int i = 0; i < pl.size(); ++i)
                {
                    Caption c = pl.get(i);
                    String captionsFile = c.getFile();
                    // Captions without a file are skipped, not reported.
                    if (captionsFile == null || captionsFile.isEmpty()) { continue; }

                    DataSource.Factory sideloadSourceFactory;
                    // Files starting with "http" use a plain HTTP factory; other paths go through
                    // a DefaultDataSourceFactory so that asset and file URIs also resolve, with
                    // HTTP as the fallback.
                    if (captionsFile.startsWith("http"))
                    {
                        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
                        sideloadSourceFactory = httpFactory;
                        httpFactory.userAgent = UserAgents.forContext(captionContext);
                    }
                    else
                    {
                        String userAgent = UserAgents.forContext(captionContext);
                        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
                        httpFactory.userAgent = userAgent;
                        sideloadSourceFactory = new DefaultDataSourceFactory(captionContext, null, httpFactory);
                    }

                    // Relative caption paths are loaded from the assets
                    if (!captionsFile.startsWith("/") && !captionsFile.contains("//"))
                    {
                        Caption.Builder captionBuilder = new Caption.Builder(c);
                        captionBuilder.file("asset:///".concat(captionsFile));
                        c = captionBuilder.build();
                    }

                    MediaItem.SubtitleConfiguration subtitle = CaptionMapper.toSubtitleConfiguration(c);
                    // The prefix keeps side-loaded caption track ids apart from tracks found
                    // inside the stream itself.
                    String sideloadCaptionTrackId = "SIDELOADED" + CaptionIds.idFor(c);
                    // The duration argument is Long.MIN_VALUE + 1, the value Media3 uses for
                    // C.TIME_UNSET, so no duration is given.
                    ur.add(new SingleSampleMediaSource.Factory(sideloadSourceFactory)
                            .setTrackId(sideloadCaptionTrackId)
                            .createMediaSource(subtitle, -9223372036854775807L));
                }

                androidx.media3.exoplayer.source.MediaSource[] mediaSrcs = ur.toArray(new androidx.media3.exoplayer.source.MediaSource[0]);
                // Plays the main source and each caption source in parallel as one timeline, the
                // main source first.
                mergedSource = new MergingMediaSource(mediaSrcs);
            }
            else
            {
                mergedSource = null;
            }

            androidx.media3.exoplayer.source.MediaSource playerSource = mergedSource != null ? mergedSource : source2;
            // Built on the main looper, so player callbacks arrive there.
            player = new ExoPlayer.Builder(this.context)
                    .setLooper(Looper.getMainLooper())
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .build();
            player.setMediaSource(playerSource);
            player.prepare();
        }

        PlayerEventForwarder eventForwarder = new PlayerEventForwarder(player, analytics2);
        // Stored in playerHolder before anything else below reads it.
        ExoPlayerEngine playerCompat = this.playerHolder = new ExoPlayerEngine(player, eventForwarder, trackSelector);

        PlayerSurfaceController engineController = (PlayerSurfaceController) this.controller;
        engineController.playerEngine = playerCompat;
        // Releases whoever waits on the latch created at the start of this method, now that
        // playerEngine is set.
        engineController.surfaceLatch.countDown();

        // Set playback speed
        PlaybackParameters newParams = new PlaybackParameters(speed);
        // The speed argument is applied as given; the audio-capability reload passes 1.0.
        this.playerHolder.player.setPlaybackParameters(newParams);

        // Only play when requested and not paused
        this.playerHolder.setPlayWhenReady(isSwitching && !this.paused);

        ((PlayerEventForwarder) this.playerHolder.eventForwarder).playerListeners.add(this);
        ((PlayerEventForwarder) this.playerHolder.eventForwarder).cueListeners2.add(this);

        // Carries an analytics listener set before this player existed over to the new one.
        if (this.analyticsListener != null) { ((PlayerEventForwarder) this.playerHolder.eventForwarder).metadataSink.addAnalyticsListener(this.analyticsListener); }

        // A start position of 0 or below seeks to the default position instead.
        if (startPositionMs > 0L) { this.playerHolder.player.seekTo(startPositionMs); }
        else                      { this.playerHolder.player.seekToDefaultPosition(); }

        // Hand an already valid surface to the new player
        PlayerSurfaceController surfaceOwner = (PlayerSurfaceController) this.controller;
        View currentSurfaceView = surfaceOwner.surfaceView;
        if (currentSurfaceView != null)
        {
            Surface newSurface = ((SurfaceProvider) currentSurfaceView).getSurface();
            // A still-valid surface from an existing view is handed to the new engine, so a reload
            // does not wait for the view to be recreated.
            if (newSurface != null && newSurface.isValid()) { ((ExoPlayerEngine) surfaceOwner.playerEngine).setSurface(newSurface); }
        }

        // Passes whatever surface the engine holds now, which is null if no valid surface was
        // found above.
        this.playerHolder.player.setVideoSurface(this.playerHolder.surface);

        // Removed again in releasePlayer, so each player registers exactly once.
        this.controlBarEvents.addListener(ControlsEvent.CONTROLBAR_VISIBILITY, this);
        this.fullscreenEvents.addListener(FullscreenEvent.FULLSCREEN, this);

        this.mainHandler.post(new androidx.media3.exoplayer.audio.j(4, this, null));

        // Notify the session observers of the new player
        for (SessionObserver observerController : (CopyOnWriteArraySet<SessionObserver>) this.listeners)
        {
            // Observers are notified only when resetPosition is true; with false, none learns of
            // the new engine.
            if (resetPosition) { observerController.onEngineCreated(this.playerHolder); }
        }

        return this.playerHolder;
    }

    /**
     * Moves the listener from the current player to the new one at once and stores it for later
     * loads; passing null just removes the old one.
     */
    public final void setAnalyticsListener(AnalyticsListener a)
    {
        if (this.playerHolder != null)
        {
            // Removes the previous listener before adding the new one, so a player never reports
            // to both.
            if (this.analyticsListener != null) { ((PlayerEventForwarder) this.playerHolder.eventForwarder).metadataSink.removeAnalyticsListener(this.analyticsListener); }
            if (a != null) { ((PlayerEventForwarder) this.playerHolder.eventForwarder).metadataSink.addAnalyticsListener(a); }
        }

        this.analyticsListener = a;
    }

    /**
     * The flag makes repeated calls harmless: true registers only when unregistered, false
     * unregisters only when registered, and any other combination does nothing.
     */
    public final void updateCapabilitiesReceiver(boolean checkForRegister)
    {
        if (checkForRegister && !this.receiverRegistered)
        {
            this.audioReceiver.register();
            this.receiverRegistered = true;
            return;
        }
        if (!checkForRegister && this.receiverRegistered)
        {
            this.audioReceiver.unregister();
            this.receiverRegistered = false;
        }
    }

    /**
     * Builds the subtitle view on the main thread, styles it from the system captioning settings
     * when those are enabled, sizes it with applySubtitleSize, and adds it to the host container;
     * if the container is missing the view exists but is never shown.
     */
    public final void createSubtitleView()
    {
        CaptioningManager captioningManager;
        CaptionStyleCompat style;
        ViewGroup container;

        // Setup layout for subtitleView
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        this.subtitleView = new SubtitleView(this.context, null);
        this.subtitleView.setLayoutParams(lp);

        // The view's first child receives the padding that onControlBarVisibilityChanged later
        // adjusts.
        View subtitleChild = this.subtitleView.getChildAt(0);
        this.subtitleChildView = subtitleChild;

        subtitleChild.setPadding(subtitleMargin, subtitleMargin, subtitleMargin, subtitleMargin);

        // Match the user's caption style when captioning is enabled
        captioningManager = (CaptioningManager) this.context.getSystemService(Context.CAPTIONING_SERVICE);
        // Disabled captioning is treated like a missing service, so the view keeps its default
        // style.
        if (captioningManager == null || !captioningManager.isEnabled()) { captioningManager = null; }
        if (captioningManager != null)
        {
            CaptioningManager.CaptionStyle captionStyle = captioningManager.getUserStyle();
            style = new CaptionStyleCompat(captionStyle.foregroundColor, captionStyle.backgroundColor, 0, 1, captionStyle.edgeColor, Typeface.DEFAULT);
            this.subtitleView.setStyle(style);
            this.subtitleView.b();
        }

        // A null event gives the full-size text.
        this.applySubtitleSize(null);
        // Later size changes of the view go to onLayoutChange, which reapplies the text size.
        this.subtitleView.addOnLayoutChangeListener(this);

        // Add subtitleView to app layout
        container = (FrameLayout) this.playerHost.findViewById(R.id.container_subtitles);
        if (container != null)
        {
            container.addView(this.subtitleView);
        }
    }

    /**
     * Rebuilds the player when audio output capabilities change, so renderers are chosen again for
     * the new output, and keeps the play state and position.
     */
    @Override
    public final void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities)
    {
        if (this.playerHolder == null) { return; }

        // Remember playback state and position
        boolean playWhenReady = this.playerHolder.player.getPlayWhenReady();
        // Both values are read before releasePlayer discards the player.
        long currentPosition = this.playerHolder.getPosition();
        String uri = this.currentUri;

        // False keeps the surface controller's surface, which load can then hand straight to the
        // new engine.
        releasePlayer(false);

        // Reload the player in its saved state
        load(uri, playWhenReady, currentPosition, true, -1, playlistItem, 1.f, captions, false);
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        int width = v.getWidth();
        int height = v.getHeight();
        int oldWidth = oldRight - oldLeft;
        int oldHeight = oldBottom - oldTop;
        // Comparing sizes filters out layout passes that only move the view, so the text size is
        // recomputed only on a real resize.
        if (width != oldWidth || height != oldHeight)
        {
            EventRegistry host = this.playerHost;
            // Assumes the host's player is a PlayerController; its fullscreen state is passed into
            // the event together with the player.
            this.applySubtitleSize(new ControlBarEvent(host.getPlayer(), ((PlayerController) host.getPlayer()).state.fullscreen));
        }
    }

    // Provides DRM session managers using the playlist item's DRM callback
    public final class DrmProviderAdapter implements DrmSessionManagerProvider
    {
        /**
         * The playlist item's callback, held as the Media3 callback type that
         * DefaultDrmSessionManager needs.
         */
        public final androidx.media3.exoplayer.drm.MediaDrmCallback callback;

        public DrmProviderAdapter(DrmCallbackAdapter source)
        {
            this.callback = source;
        }

        @Override
        public final DrmSessionManager get(MediaItem mediaItem)
        {
            // Each request builds a new default session manager around the same callback, whatever
            // MediaItem is passed.
            return new DefaultDrmSessionManager.Builder().build(this.callback);
        }
    }

    /**
     * Marker type for the controller field; the class relies only on casts to the concrete surface
     * controller types.
     */
    public interface PlayerSurface { }
}
