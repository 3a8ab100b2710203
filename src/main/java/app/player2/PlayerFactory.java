/*
 * Builds one fully wired player controller from a context, a lifecycle owner, a view registry, an
 * ad-break source, a player config and a creation callback. Each event category gets one handler
 * that parses incoming events and fans them out to two dispatchers of the same type: one goes into
 * a primary HandlerSet used by the internal components, the other into a secondary set handed to
 * the returned controller. The handler bundle and both sets travel together in one ValueHolder and
 * are read back through casts. Setup work is posted to a Handler on the calling thread's looper,
 * so it runs in posting order after the method returns. A shared listener list collects tracker,
 * cast, observer and callback objects, and on the main-looper path each non-null entry receives
 * onPlayerCreated.
 */
package app.player2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Rational;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.CaptioningManager;

import androidx.appcompat.widget.l1_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cast.context.CastContextRef;
import cast.context.CastSessionManager;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.gms.internal.ads.b0_2;
import com.google.android.gms.internal.ads.pk0_2;
import com.google.android.gms.internal.atv_ads_framework.r0_2;
import com.google.android.gms.internal.atv_ads_framework.w0_2;
import com.google.android.gms.internal.pal.j5_2;
import com.google.android.gms.internal.pal.k5_2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.ui.views.ControlsContainerView;
import com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl;

import common.bind.CastBundle;
import common.bind.Counter;
import common.bind.PlayerStateBinder;
import common.collect.Collector;
import cast.support.ValueHolder;
import common.ids.IdSupplier;
import common.pair.ValuePair;
import app.cloudmessaging.WebBridgeRef;

import player.events.AdEventDispatcher;
import player.events.AudioTrackDispatcher;
import player.events.BaseEventDispatcher;
import player.events.BufferDispatcher;
import player.events.CaptionDispatcher;
import player.events.CastDispatcher;
import player.events.ControlsDispatcher;
import events.dispatch.EventRelay;
import player.events.FullscreenDispatcher;
import player.events.MediaSourceDispatcher;
import player.events.MetadataDispatcher;
import player.events.OpenCloseDispatcher;
import player.events.PlaybackDispatcher;
import player.events.PlaylistDispatcher;
import player.events.QualityDispatcher;
import events.dispatch.SeekDispatcher;
import player.events.SetupDispatcher;
import events.dispatch.ViewableDispatcher;
import events.dispatch.VolumeDispatcher;

import events.handler.BaseEventHandler;
import events.handler.EventHandler;
import events.handler.MediaSourceEventHandler;
import events.handler.MetaEventHandler;
import events.handler.PlaybackEventHandler;
import events.handler.QualityEventHandler;

import events.parse.AdEventParser;
import events.parse.AudioTrackEventParser;
import events.parse.BufferEventParser;
import events.parse.CaptionsEventParser;
import events.parse.CastEventParser;
import events.parse.ControlsEventParser;
import events.parse.EventBundle;
import events.parse.FullscreenEventParser;
import events.parse.HandlerSet;
import events.parse.MediaSourceEventParser;
import events.parse.MetaEventParser;
import events.parse.OpenCloseEventParser;
import events.parse.PlaybackEventParser;
import events.parse.PlaylistEventParser;
import events.parse.QualityEventParser;
import events.parse.SeekEventParser;
import events.parse.SetupEventParser;
import events.parse.ViewableEventParser;
import events.parse.VolumeEventParser;

import app.player.event.AdEvent;
import app.player.event.AudioTrackEvent;
import app.player.event.BufferEvent;
import app.player.event.CaptionsEvent;
import app.player.event.CastEvent;
import app.player.event.ControlsEvent;
import app.player.event.FullscreenEvent;
import app.player.event.OpenCloseEvent;
import app.player.event.PlaylistEvent;
import app.player.event.SeekEvent;
import app.player.event.SetupEvent;
import app.player.event.ViewableEvent;
import app.player.event.VolumeEvent;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import media.routing.RouteManager;
import media.routing.RoutingTask;

import player.adconfig.AdConfigBridge;
import player.ads.AdEventBridge;
import player.ads.AdOverlayController;
import player.ads.AdPlaybackController;
import player.ads.AdScheduler;
import player.ads.AdTagSource;
import player.analytics.PlaybackAnalytics;
import player.bridge.AdBridgeState;
import player.bridge.AdCommandBridge;
import player.bridge.AdStateWatcher;
import app.player5.JsBridge;
import player.bridge.PlaybackSync;
import player.bridge.PlayerCore;
import player.bridge.PlayerModel;
import player.build.BuildInfo;
import player.build.PlaybackObserver;
import player.cast.CastMediaMapper;
import player.cast.CastPlayer;
import player.cast.CastSessionListener;
import cast.bridge.CastUtils;
import player.commands.PipCommands;
import player.controls.ControlsManager;
import player.controls.ViewabilityMonitor;
import app.player.PlayerController;
import player.core.PlayerHooks;
import player.device.DeviceInfo;
import player.feature.AdFeatureBinder;
import player.feature.Feature;
import player.feature.FeatureDetector;
import player.related.FeedPayloads;
import player.feed.PlaylistFeedController;
import player.fullscreen.FullscreenController;
import player.ima.AdContainerInfo;
import player.ima.ImaController;
import player.ima.stream.ImaStreamController;
import player.instances.InstanceBinder;
import player.instances.PlayerInstance;
import player.instances.SetupEventBridge;
import player.jobs.ThreadPool;
import player.layout.PlayerViewLayout;
import player.lifecycle.LifecycleEvent;
import player.link.SessionBinder;
import app.playback.PlaybackListener;
import player.messaging.CastChannel;
import player.options.ExtraOptions;
import player.orientation.OrientationHelper;
import player.overlay.AdInitializer;
import player.overlay.AdOptions;
import player.parse.AdPodParser;
import player.parse.AdScheduleParser;
import player.parse.ImaAdParser;
import player.parse.MediaParser;
import app.serialization.PlaylistItemSerializer;
import player.parse.SkinParser;
import player.pip.PipController;
import player.pool.InstancePool;
import player.pool.InstanceTracker;
import player.prefs.Preferences;
import player.provider.PlayerProvider;
import player.related.RelatedController;
import player.screen.ScreenFlags;
import player.screen.factory.FullscreenHandlerFactory;
import player.session.PlayerSessionState;
import player.state.ClientInfo;
import player.state.MainThreadPoster;
import player.state.PlayerStateTracker;
import player.state.StateStore;
import player.status.PlayerStatus;
import player.support.PlaybackCommands;
import ads.ima.WebViewWatcher;
import player.telemetry.DeviceMonitor;
import player.telemetry.PingReporter;
import player.thumbnails.ThumbnailLoader;
import player.tracking.InstancePoolTracker;
import player.tracking.PlayerEventTracker;
import player.ui.AccessibilityController;
import player.ui.ControlsAttacher;
import player.ui.UiController;
import player.view.EventRegistry;
import player.web.AdBreakSource;
import player.web.InterceptingLoader;

import tasks.init.InitTask;
import tasks.layout.LayoutTask;
import tasks.setup.SetupTask;

import web.assets.AssetLoader;

/**
 * Has no fields and a single static entry point, so every call builds a fresh graph of objects.
 * The only state reused between calls is the availability flags cached on the Feature constants
 * and the singletons returned by the cast getInstance calls.
 */
public final class PlayerFactory {

    /**
     * Returns the PlayerController built near the end, after every collaborator has been
     * constructed and connected. It must be called on the main thread: the check further down
     * throws IllegalStateException after the event wiring has already been built. The callback may
     * be null, because null listeners are skipped when the creation notice is sent. Passing an
     * Activity as the context lets a default fullscreen handler be created; any other context
     * leaves fullscreen without a handler.
     */
    public static PlayerController createPlayer(Context context, LifecycleOwner lifecycleOwner, EventRegistry eventRegistry, ViewGroup viewGroup, AdBreakSource adBreakSource, PlayerConfig playerConfig, PlaybackListener.Callback2 callback, ExtraOptions extraOptions) {
        // The feature's available flag is a mutable cache on the enum constant. The detector is
        // consulted only while the flag is false, so a true result sticks for later calls and a
        // false result is retried on every call.
        Feature feature = Feature.CHROMECAST;
        if (!feature.available) {
            feature.available = FeatureDetector.isPresent(feature.dependency);
        }
        // When the feature is absent, castSupported is false without CastUtils ever being asked,
        // because the ternary short-circuits.
        boolean castSupported = feature.available ? CastUtils.isSupported(context) : false;
        String model = Build.MODEL;
        // Models starting with "AFT" skip cast setup entirely, and the same prefix selects device
        // type 6 further down. For example, model "AFTxyz" gives isFireTv true, so castContext and
        // routeManager stay null even if casting is supported.
        boolean isFireTv = model.startsWith("AFT");
        RouteManager routeManager;
        CastContextRef castContext;
        // Both objects come from getInstance on the application context, so they are not tied to
        // an Activity. When they stay null, later code copes with it: sessionManager becomes null
        // and castBundle is null under the same two tests.
        if (!isFireTv && castSupported) {
            castContext = CastContextRef.getInstance(context.getApplicationContext());
            routeManager = RouteManager.getInstance(context.getApplicationContext());
        } else {
            castContext = null;
            routeManager = null;
        }
        // A no-argument Handler binds to the calling thread's looper and throws if that thread has
        // none. Every handler.post below queues work on this looper, so none of it runs until this
        // method has returned to the loop.
        Handler handler = new Handler();
        // This raw list is shared by reference with EventBundle, PlayerComponentFactory,
        // UiController and FullscreenSetup. Entries are appended after some of those constructors
        // have already received it, and its insertion order fixes the order of the onPlayerCreated
        // calls at the end.
        ArrayList listeners = new ArrayList<>();
        EventRelay eventRelay = new EventRelay(handler);
        Looper mainLooper = context.getMainLooper();
        // This handler is pinned to the main looper explicitly, so the StateStore posts through
        // the main thread no matter which looper the plain handler above uses.
        Handler mainHandler = new Handler(mainLooper);
        MainThreadPoster poster = new MainThreadPoster(mainHandler);
        StateStore stateStore = new StateStore(poster);
        PlayerStateTracker stateTracker = new PlayerStateTracker(stateStore);
        Context applicationContext = context.getApplicationContext();
        JsBridge jsBridge = new JsBridge(applicationContext, adBreakSource);
        ThreadPool threadPool = new ThreadPool(5, jsBridge, eventRelay);
        j5_2 appContainer = new j5_2(jsBridge);
        PlaybackCommands playbackCommands = new PlaybackCommands(jsBridge);
        PipCommands pipCommands = new PipCommands(jsBridge);
        // Each category follows the same pattern: two dispatchers of one type, the first for the
        // primary set (holder.second) and the second for the secondary set (holder.third). The
        // handler receives both in an array so that one parsed event reaches both sets. Each
        // handler also gets its own fresh Handler, the shared handler, the ad-break source, a name
        // label, an event class and a parser.
        AdEventDispatcher adEventDispatcher = new AdEventDispatcher(handler);
        AdEventDispatcher adEventDispatcher2 = new AdEventDispatcher(handler);
        AdEventDispatcher[] adEventDispatcherArr = {adEventDispatcher, adEventDispatcher2};
        EventHandler adEventHandler = new EventHandler<>(new Handler(), handler, adBreakSource, "AdvertisingEventHandler", AdEvent.class, new AdEventParser(), adEventDispatcherArr);
        PlaylistDispatcher playlistDispatcher = new PlaylistDispatcher(handler);
        PlaylistDispatcher playlistDispatcher2 = new PlaylistDispatcher(handler);
        PlaylistDispatcher[] playlistDispatcherArr = {playlistDispatcher, playlistDispatcher2};
        PlaylistItemSerializer playlistItemSerializer = androidx.appcompat.widget.o_2.E();
        PlaylistEventParser playlistEventParser = new PlaylistEventParser(playlistItemSerializer);
        EventHandler playlistEventHandler = new EventHandler<>(new Handler(), handler, adBreakSource, "PlaylistEventHandler", PlaylistEvent.class, playlistEventParser, playlistDispatcherArr);
        // Both playback dispatchers are built with the primary playlist and ad dispatchers, never
        // the secondary ones. The metadata and seek dispatchers below follow the same rule, so
        // secondary dispatchers of these three types still depend on primary playlist and ad
        // state.
        PlaybackDispatcher playbackDispatcher = new PlaybackDispatcher(handler, playlistDispatcher, adEventDispatcher);
        PlaybackDispatcher playbackDispatcher2 = new PlaybackDispatcher(handler, playlistDispatcher, adEventDispatcher);
        PlaybackDispatcher[] playbackDispatcherArr = {playbackDispatcher, playbackDispatcher2};
        // The collector is handed only to the playback handler, which has its own handler class
        // rather than the generic EventHandler.
        Collector collector = new Collector();
        PlaybackEventParser playbackEventParser = new PlaybackEventParser();
        PlaybackEventHandler playbackEventHandler = new PlaybackEventHandler(new Handler(), handler, adBreakSource, playbackEventParser, playbackDispatcherArr, collector);
        AudioTrackDispatcher audioTrackDispatcher = new AudioTrackDispatcher(handler);
        AudioTrackDispatcher audioTrackDispatcher2 = new AudioTrackDispatcher(handler);
        AudioTrackDispatcher[] audioTrackDispatcherArr = {audioTrackDispatcher, audioTrackDispatcher2};
        EventHandler audioEventHandler = new EventHandler<>(new Handler(), handler, adBreakSource, "AudioEventHandler", AudioTrackEvent.class, new AudioTrackEventParser(), audioTrackDispatcherArr);
        BufferDispatcher bufferDispatcher = new BufferDispatcher(handler);
        BufferDispatcher bufferDispatcher2 = new BufferDispatcher(handler);
        BufferDispatcher[] bufferDispatcherArr = {bufferDispatcher, bufferDispatcher2};
        EventHandler bufferEventHandler = new EventHandler<>(new Handler(), handler, adBreakSource, "BufferEventHandler", BufferEvent.class, new BufferEventParser(), bufferDispatcherArr);
        CaptionDispatcher captionDispatcher = new CaptionDispatcher(handler);
        CaptionDispatcher captionDispatcher2 = new CaptionDispatcher(handler);
        CaptionDispatcher[] captionDispatcherArr = {captionDispatcher, captionDispatcher2};
        EventHandler captionsEventHandler = new EventHandler<>(new Handler(), handler, adBreakSource, "CaptionsEventHandler", CaptionsEvent.class, new CaptionsEventParser(), captionDispatcherArr);
        ControlsDispatcher controlsDispatcher = new ControlsDispatcher(handler);
        ControlsDispatcher controlsDispatcher2 = new ControlsDispatcher(handler);
        ControlsDispatcher[] controlsDispatcherArr = {controlsDispatcher, controlsDispatcher2};
        EventHandler controlsEventHandler = new EventHandler<>(new Handler(), handler, adBreakSource, "ControlsEventHandler", ControlsEvent.class, new ControlsEventParser(), controlsDispatcherArr);
        MetadataDispatcher metadataDispatcher = new MetadataDispatcher(handler, playlistDispatcher, adEventDispatcher);
        MetadataDispatcher metadataDispatcher2 = new MetadataDispatcher(handler, playlistDispatcher, adEventDispatcher);
        MetadataDispatcher[] metadataDispatcherArr = {metadataDispatcher, metadataDispatcher2};
        MetaEventParser metaEventParser = new MetaEventParser();
        MetaEventHandler metaEventHandler = new MetaEventHandler(new Handler(), handler, adBreakSource, metaEventParser, metadataDispatcherArr);
        QualityDispatcher qualityDispatcher = new QualityDispatcher(handler);
        QualityDispatcher qualityDispatcher2 = new QualityDispatcher(handler);
        QualityDispatcher[] qualityDispatcherArr = {qualityDispatcher, qualityDispatcher2};
        QualityEventParser qualityEventParser = new QualityEventParser();
        QualityEventHandler qualityEventHandler = new QualityEventHandler(new Handler(), handler, adBreakSource, qualityEventParser, qualityDispatcherArr);
        MediaSourceDispatcher mediaSourceDispatcher = new MediaSourceDispatcher(handler);
        MediaSourceDispatcher mediaSourceDispatcher2 = new MediaSourceDispatcher(handler);
        MediaSourceDispatcher[] mediaSourceDispatcherArr = {mediaSourceDispatcher, mediaSourceDispatcher2};
        PlaylistItemSerializer mediaSourceSerializer = androidx.appcompat.widget.o_2.E();
        MediaSourceEventParser mediaSourceEventParser = new MediaSourceEventParser(mediaSourceSerializer);
        MediaSourceEventHandler mediaSourceEventHandler = new MediaSourceEventHandler<>(new Handler(), handler, adBreakSource, mediaSourceEventParser, mediaSourceDispatcherArr);
        OpenCloseDispatcher openCloseDispatcher = new OpenCloseDispatcher(handler);
        OpenCloseDispatcher openCloseDispatcher2 = new OpenCloseDispatcher(handler);
        OpenCloseDispatcher[] openCloseDispatcherArr = {openCloseDispatcher, openCloseDispatcher2};
        OpenCloseEventParser openCloseEventParser = new OpenCloseEventParser();
        EventHandler pipEventHandler = new EventHandler<>(new Handler(), handler, adBreakSource, "PipEventHandler", OpenCloseEvent.class, openCloseEventParser, openCloseDispatcherArr);
        SeekDispatcher seekDispatcher = new SeekDispatcher(handler, playlistDispatcher, adEventDispatcher);
        SeekDispatcher seekDispatcher2 = new SeekDispatcher(handler, playlistDispatcher, adEventDispatcher);
        SeekDispatcher[] seekDispatcherArr = {seekDispatcher, seekDispatcher2};
        EventHandler seekEventHandler = new EventHandler<>(new Handler(), handler, adBreakSource, "SeekEventHandler", SeekEvent.class, new SeekEventParser(), seekDispatcherArr);
        ViewableDispatcher viewableDispatcher = new ViewableDispatcher(handler);
        ViewableDispatcher viewableDispatcher2 = new ViewableDispatcher(handler);
        ViewableDispatcher[] viewableDispatcherArr = {viewableDispatcher, viewableDispatcher2};
        ViewableEventParser viewableEventParser = new ViewableEventParser();
        EventHandler viewabilityEventHandler = new EventHandler<>(new Handler(), handler, adBreakSource, "ViewabilityEventHandler", ViewableEvent.class, viewableEventParser, viewableDispatcherArr);
        VolumeDispatcher volumeDispatcher = new VolumeDispatcher(handler);
        VolumeDispatcher volumeDispatcher2 = new VolumeDispatcher(handler);
        VolumeDispatcher[] volumeDispatcherArr = {volumeDispatcher, volumeDispatcher2};
        EventHandler volumeEventHandler = new EventHandler<>(new Handler(), handler, adBreakSource, "VolumeEventHandler", VolumeEvent.class, new VolumeEventParser(), volumeDispatcherArr);
        SetupDispatcher setupDispatcher = new SetupDispatcher(handler);
        SetupDispatcher setupDispatcher2 = new SetupDispatcher(handler);
        SetupDispatcher[] setupDispatcherArr = {setupDispatcher, setupDispatcher2};
        EventHandler generalEventHandler = new EventHandler<>(new Handler(), handler, adBreakSource, "GeneralEventHandler", SetupEvent.class, new SetupEventParser(), setupDispatcherArr);
        FullscreenDispatcher fullscreenDispatcher = new FullscreenDispatcher(handler);
        FullscreenDispatcher fullscreenDispatcher2 = new FullscreenDispatcher(handler);
        FullscreenDispatcher[] fullscreenDispatcherArr = {fullscreenDispatcher, fullscreenDispatcher2};
        EventHandler resizeEventHandler = new EventHandler<>(new Handler(), handler, adBreakSource, "ResizeEventHandler", FullscreenEvent.class, new FullscreenEventParser(), fullscreenDispatcherArr);
        CastDispatcher castDispatcher = new CastDispatcher(handler);
        CastDispatcher castDispatcher2 = new CastDispatcher(handler);
        CastDispatcher[] castDispatcherArr = {castDispatcher, castDispatcher2};
        EventHandler castEventHandler = new EventHandler<>(new Handler(), handler, adBreakSource, "CastEventHandler", CastEvent.class, new CastEventParser(), castDispatcherArr);
        // EventBundle takes the 17 handlers in a fixed positional order, followed by the shared
        // listener list. Later code reads from it by field, such as playbackHandler and handlers,
        // so a change to the argument order would silently swap categories.
        EventBundle eventBundle = new EventBundle(adEventHandler, playlistEventHandler, playbackEventHandler, audioEventHandler, bufferEventHandler, captionsEventHandler, controlsEventHandler, metaEventHandler, qualityEventHandler, mediaSourceEventHandler, pipEventHandler, seekEventHandler, viewabilityEventHandler, volumeEventHandler, generalEventHandler, resizeEventHandler, castEventHandler, listeners);
        // Arguments are positional and must match the field names read later: playback, playlist,
        // ads, audioTracks, buffer, captions, controls, metadata, quality, mediaSource, openClose,
        // seek, viewable, volume, setup, fullscreen and cast. The second set mirrors this order
        // with the secondary dispatchers.
        HandlerSet handlerSet = new HandlerSet(adEventDispatcher, playlistDispatcher, playbackDispatcher, audioTrackDispatcher, bufferDispatcher, captionDispatcher, controlsDispatcher, metadataDispatcher, qualityDispatcher, mediaSourceDispatcher, openCloseDispatcher, seekDispatcher, viewableDispatcher, volumeDispatcher, setupDispatcher, fullscreenDispatcher, castDispatcher);
        HandlerSet handlerSet2 = new HandlerSet(adEventDispatcher2, playlistDispatcher2, playbackDispatcher2, audioTrackDispatcher2, bufferDispatcher2, captionDispatcher2, controlsDispatcher2, metadataDispatcher2, qualityDispatcher2, mediaSourceDispatcher2, openCloseDispatcher2, seekDispatcher2, viewableDispatcher2, volumeDispatcher2, setupDispatcher2, fullscreenDispatcher2, castDispatcher2);
        // The holder stores the bundle as first, the primary set as second and the secondary set
        // as third. Everything below reads them back through casts, so storing a different type in
        // a slot would fail at runtime with ClassCastException.
        ValueHolder holder = new ValueHolder(eventBundle, handlerSet, handlerSet2);
        PlaybackAnalytics analytics = new PlaybackAnalytics();
        PlayerEventTracker eventTracker = new PlayerEventTracker();
        // The event tracker is the first entry in the shared list, so it is also the first to be
        // notified on creation.
        listeners.add(eventTracker);
        ExoPlayerSettingImpl exoPlayerSettingImpl = new ExoPlayerSettingImpl();
        PlayerHooks playerHooks = new PlayerHooks();
        ControlsContainerView controlsContainer = eventRegistry.getControlsContainer();
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        // Observers are registered per lifecycle event. The provider bridge is registered for both
        // create and destroy, so it sees both ends of the owner's lifecycle.
        LifecycleEventDispatcher dispatcher = new LifecycleEventDispatcher(lifecycle);
        ProviderBridge providerBridge = new ProviderBridge();
        dispatcher.addObserver(LifecycleEvent.ON_CREATE, providerBridge);
        dispatcher.addObserver(LifecycleEvent.ON_DESTROY, providerBridge);
        // The feed controller works on the primary playback and playlist dispatchers plus the
        // bundle's playback handler, and it is shared later by the ad controller, PlayerCore and
        // UiController.
        HandlerSet feedSet = (HandlerSet) holder.second;
        PlaybackDispatcher feedPlayback = feedSet.playback;
        PlaylistDispatcher feedPlaylist = feedSet.playlist;
        PlaybackEventHandler feedPlaybackHandler = eventBundle.playbackHandler;
        FeedPayloads feedPayloads = new FeedPayloads(appContainer);
        PlaylistFeedController feedController = new PlaylistFeedController(context, feedPlayback, feedPlaylist, feedPlaybackHandler, feedPayloads);
        PlayerSessionState sessionState = new PlayerSessionState();
        // The check comes after all the dispatchers, handlers and the holder are built but before
        // any listener is registered or any task is posted. A call on the wrong thread therefore
        // fails without leaving queued work behind.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called from the main thread!");
        }
        BaseEventDispatcher playlistEvents = ((HandlerSet) holder.second).playlist;
        BaseEventDispatcher setupEvents = ((HandlerSet) holder.second).setup;
        // The state tracker listens on the primary set only, and only for PLAYLIST_ITEM and
        // SETUP_ERROR, so other event types do not reach it through these registrations.
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, stateTracker);
        setupEvents.addListener(SetupEvent.SETUP_ERROR, stateTracker);
        HandlerSet modelSet = (HandlerSet) holder.second;
        // The model takes 13 primary dispatchers plus the config. The metadata, media source,
        // open/close and viewable dispatchers are not passed to it.
        PlayerModel playerModel = new PlayerModel(modelSet.playback, modelSet.ads, modelSet.audioTracks, modelSet.buffer, modelSet.captions, modelSet.playlist, modelSet.quality, modelSet.seek, modelSet.volume, modelSet.controls, modelSet.fullscreen, modelSet.setup, modelSet.cast, playerConfig);
        FullscreenController fullscreenController = new FullscreenController(handler);
        DeviceInfo deviceInfo = new DeviceInfo(context);
        WebViewWatcher contextWatcher = new WebViewWatcher(context);
        AdConfigBridge adConfigBridge = new AdConfigBridge(jsBridge);
        AdCommandBridge adCommandBridge = new AdCommandBridge(jsBridge, adConfigBridge);
        MediaParser mediaParser = new MediaParser();
        pk0_2 mediaLoader = new pk0_2(jsBridge, mediaParser);
        AdTagSource adTagSource = new AdTagSource(jsBridge);
        WebBridgeRef webBridgeRef = new WebBridgeRef(adCommandBridge);
        HandlerSet syncSet = (HandlerSet) holder.second;
        // The result is not kept in a local. It is built from the primary playback and ad
        // dispatchers.
        new PlaybackSync(context, syncSet.playback, syncSet.ads);
        AdConfigBridge imaConfigBridge = new AdConfigBridge(jsBridge);
        k5_2 serviceLocator = new k5_2(jsBridge);
        // Cast availability is computed again with the same "AFT" test and the cached feature
        // flag, so castBundle follows the same decision that made castContext and routeManager
        // null or non-null at the start.
        boolean isFireTv2 = model.startsWith("AFT");
        if (!feature.available) {
            feature.available = FeatureDetector.isPresent(feature.dependency);
        }
        boolean castSupported2 = feature.available ? CastUtils.isSupported(context) : false;
        CastBundle castBundle;
        if (!isFireTv2 && castSupported2) {
            // Both the session listener and the cast player share this one channel, so messages
            // for both go through the same channel object.
            CastChannel castChannel = new CastChannel(jsBridge, 17);
            SetupDispatcher castSetup = ((HandlerSet) holder.second).setup;
            CastSessionListener sessionListener = new CastSessionListener(castContext, routeManager, castChannel, handler, dispatcher, castSetup, adTagSource, adBreakSource);
            PlaylistItemSerializer castSerializer = androidx.appcompat.widget.o_2.E();
            MediaParser castMediaParser = new MediaParser();
            CastMediaMapper mediaMapper = new CastMediaMapper(castMediaParser);
            HandlerSet castSet = (HandlerSet) holder.second;
            // The cast player gets the primary seek dispatcher and also the secondary one from
            // holder.third, along with the primary ad and playback dispatchers. It is also added
            // to the shared listeners, so it is notified on creation.
            CastPlayer castPlayer = new CastPlayer(castContext, castChannel, handler, castSerializer, mediaMapper, castSet.seek, ((HandlerSet) holder.third).seek, castSet.ads, eventRelay, castSet.playback, mediaLoader, adBreakSource, sessionState);
            listeners.add(castPlayer);
            castBundle = new CastBundle(castPlayer, sessionListener);
        } else {
            castBundle = null;
        }
        SkinParser skinParser = b0_2.l();
        // Colour value 0 is fully transparent ARGB.
        adBreakSource.setBackgroundColor(0);
        // The two debug tasks are queued only when debugBuild is true or releaseBuild is false.
        // For example, debugBuild false with releaseBuild true skips both; otherwise they run
        // before every other task posted below.
        if (BuildInfo.debugBuild || !BuildInfo.releaseBuild) {
            handler.post(new DebugSetupTask());
            handler.post(new l1_2(adBreakSource, 5));
        }
        // These posts run on the handler's looper in exactly this order, after the method returns.
        // The last one carries the holder and the bundle's playback handler, so its setup happens
        // after all the earlier tasks.
        handler.post(new WebViewSetupTask(adBreakSource));
        handler.post(new SetupTask(adBreakSource, 6));
        handler.post(new androidx.media3.exoplayer.audio.g_2(5, adBreakSource, context));
        handler.post(new RoutingTask(adBreakSource, 6));
        handler.post(new LayoutTask(adBreakSource, 2));
        handler.post(new androidx.core.app.a_2(adBreakSource, 7));
        handler.post(new InitTask(adBreakSource, 4));
        PlaybackEventHandler postedPlaybackHandler = eventBundle.playbackHandler;
        handler.post(new androidx.media3.exoplayer.video.f_2(adBreakSource, 2, holder, postedPlaybackHandler));
        new AdInitializer(context, adBreakSource, handler, jsBridge);
        AdOptions adOptions = new AdOptions(handler, adBreakSource);
        w0_2 nativeAdOverlayFactory = new w0_2(11);
        // The injected script is the plain concatenation of each handler's buildScript output in
        // bundle order, with no separator. For example, handlers returning "A;" and "B;" give
        // "A;B;". The result goes to the intercepting loader.
        ArrayList eventHandlers = eventBundle.handlers;
        StringBuilder sb = new StringBuilder();
        for (BaseEventHandler eventHandler : (ArrayList<BaseEventHandler>) eventHandlers) {
            sb.append(eventHandler.buildScript());
        }
        String script = sb.toString();
        // serves the bundled assets under a local domain
        AssetLoader.Builder builder = new AssetLoader.Builder();
        builder.domain = "intercept.example";
        // This handler serves the context's assets and is mounted at the "/assets/" path prefix.
        AssetLoader.AssetsHandler assetsHandler = new AssetLoader.AssetsHandler(context);
        ArrayList pathHandlers = builder.handlers;
        pathHandlers.add(new ValuePair("/assets/", assetsHandler));
        // One PathMatcher is made for each registered path pair, combining the builder's domain
        // with that pair's path. Only one pair is registered here, so the asset loader ends up
        // with one matcher.
        ArrayList matchers = new ArrayList<>();
        for (ValuePair pair : (ArrayList<ValuePair>) pathHandlers) {
            String path = (String) pair.first;
            AssetLoader.PathHandler pathHandler = (AssetLoader.PathHandler) pair.second;
            String domain = builder.domain;
            matchers.add(new AssetLoader.PathMatcher(domain, path, pathHandler));
        }
        AssetLoader assetLoader = new AssetLoader(matchers);
        InterceptingLoader interceptingLoader = new InterceptingLoader(context, assetLoader, stateTracker, script);
        // The loader reaches the ad-break source only through this posted task, which runs after
        // the tasks posted above.
        handler.post(new androidx.media3.exoplayer.audio.b_2(3, adBreakSource, interceptingLoader));
        // The bundle groups the intercepting loader, an overlay factory and the ad options. Its
        // adOptions and overlayFactory fields are read back later for PlayerCore and the overlay
        // controller.
        AdBundle adBundle = new AdBundle(interceptingLoader, nativeAdOverlayFactory, adOptions);
        SetupDispatcher bridgeSetup = ((HandlerSet) holder.second).setup;
        SetupEventBridge setupEventBridge = new SetupEventBridge(bridgeSetup);
        // Three player instances are built from the same shared objects and each is bound with its
        // index 0, 1 or 2. The pool receives them in that index order.
        ArrayList instances = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) {
            PlayerInstance playerInstance = PlayerComponentFactory.create(dispatcher, handler, context, eventRegistry, exoPlayerSettingImpl, holder, playerModel, eventTracker, stateTracker, analytics, isFireTv2, listeners, webBridgeRef, setupEventBridge, eventRelay, mediaLoader, extraOptions);
            new InstanceBinder(handler, playerInstance, i, adBreakSource);
            instances.add(playerInstance);
        }
        InstancePool instancePool = new InstancePool(instances, handler, adBreakSource);
        PlayerComponentFactory.create(dispatcher, handler, context, eventRegistry, exoPlayerSettingImpl, holder, playerModel, eventTracker, stateTracker, analytics, isFireTv2, listeners, webBridgeRef, setupEventBridge, eventRelay, mediaLoader, extraOptions);
        // The version string is a literal prefix followed by the build suffix. The same value is
        // built again below as the SDK version in ClientInfo.
        String version = "4.18.4+" + BuildInfo.buildSuffix;
        Context reporterContext = context.getApplicationContext();
        HandlerSet reporterSet = (HandlerSet) holder.second;
        DeviceMonitor deviceMonitor = new DeviceMonitor(context, dispatcher);
        IdSupplier idSupplier = new IdSupplier(1);
        // The reporter is not kept in a local. It gets the primary ad, volume, fullscreen and
        // setup dispatchers, a device monitor tied to the lifecycle dispatcher, and an IdSupplier.
        new PingReporter(eventRegistry, version, reporterContext, reporterSet.ads, reporterSet.volume, reporterSet.fullscreen, reporterSet.setup, deviceMonitor, dispatcher, idSupplier, playerHooks);
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        // If this package cannot be found, the stack trace is printed and applicationInfo becomes
        // null, which makes the app name "Unknown" instead of throwing.
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            applicationInfo = null;
        }
        String appName = applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo).toString() : "Unknown";
        String packageName = context.getPackageName();
        String sdkVersion = "4.18.4+" + BuildInfo.buildSuffix;
        // Worked cases for the code below: "AFTxyz" gives 6. "KFxyzWA" starts with "KF" and ends
        // with "WA", so it gives 8. "Kindle Fire" does not start with "KF" but matches exactly, so
        // it gives 8. "Pixel" gives 1.
        String deviceModel = Build.MODEL;
        // device type code derived from the model name
        int deviceType = deviceModel.startsWith("AFT") ? 6 : (deviceModel.startsWith("KF") ? (deviceModel.endsWith("WI") || deviceModel.endsWith("WA")) : (deviceModel.equals("Kindle Fire") || deviceModel.equals("KFOT") || deviceModel.equals("KFTT"))) ? 8 : 1;
        // The string names match the platform's CAPTIONING_SERVICE and ACCESSIBILITY_SERVICE. The
        // results are cast and used directly, so a null service would throw here.
        boolean captionsEnabled = ((CaptioningManager) context.getSystemService("captioning")).isEnabled();
        boolean touchExplorationEnabled = ((AccessibilityManager) context.getSystemService("accessibility")).isTouchExplorationEnabled();
        // Flag 1 is MediaCodecList.ALL_CODECS. The names are joined with commas and no comma
        // follows the last one. For example, codecs a, b and c give "a,b,c", and an empty list
        // leaves the empty string.
        MediaCodecInfo[] codecInfos = new MediaCodecList(1).getCodecInfos();
        String codecNames = "";
        for (int i = 0; i < codecInfos.length; i++) {
            MediaCodecInfo info = codecInfos[i];
            codecNames = i != codecInfos.length - 1 ? new StringBuilder().append(codecNames).append(info.getName()).append(",").toString()
                    : new StringBuilder().append(codecNames).append(info.getName()).toString();
        }
        // This one ClientInfo is shared by PlayerCore and the ad overlay controller.
        ClientInfo clientInfo = new ClientInfo(appName, packageName, sdkVersion, deviceModel, captionsEnabled, touchExplorationEnabled, codecNames, deviceType);
        // castBundle is null when casting was skipped, so the ad controller receives that null as
        // well.
        AdPlaybackController adController = new AdPlaybackController(jsBridge, playerModel, castBundle, feedController);
        EventBundle bundle = (EventBundle) holder.first;
        HandlerSet coreSet = (HandlerSet) holder.second;
        FullscreenDispatcher secondaryFullscreen = ((HandlerSet) holder.third).fullscreen;
        AdOptions bundledAdOptions = adBundle.adOptions;
        // PlayerCore gets the primary playback, playlist, setup, cast and fullscreen dispatchers
        // plus the secondary fullscreen one, the instance pool and the ad controller. Its
        // pipController field is assigned only after construction, further down.
        PlayerCore playerCore = new PlayerCore(context, dispatcher, handler, adBreakSource, eventRegistry, playerConfig, coreSet.playback, coreSet.playlist, coreSet.setup, coreSet.cast, coreSet.fullscreen, secondaryFullscreen, playerModel, fullscreenController, clientInfo, serviceLocator, stateTracker, deviceInfo, contextWatcher, jsBridge, adCommandBridge, skinParser, bundledAdOptions, controlsContainer, feedController, castBundle, instancePool, adController);
        PlayerViewLayout viewLayout = new PlayerViewLayout(context, eventRegistry, handler, playerModel);
        HandlerSet controlsSet = (HandlerSet) holder.second;
        // The controls manager reads the state tracker's state object and is later passed to the
        // IMA controller.
        ControlsManager controlsManager = new ControlsManager(context, dispatcher, eventRegistry, handler, playerModel, exoPlayerSettingImpl, controlsSet.ads, controlsSet.controls, controlsSet.fullscreen, viewLayout, stateTracker.state, extraOptions);
        // The same cached-availability check as for casting. When the IMA feature is absent,
        // neither IMA controller is built, and imaConfigBridge goes unused by them.
        Feature imaFeature = Feature.IMA;
        if (!imaFeature.available) {
            imaFeature.available = FeatureDetector.isPresent(imaFeature.dependency);
        }
        if (imaFeature.available) {
            WebViewWatcher poolWatcher = new WebViewWatcher(instancePool);
            ImaAdParser imaAdParser = new ImaAdParser();
            AdScheduleParser adScheduleParser = new AdScheduleParser();
            int sdkInt = Build.VERSION.SDK_INT;
            // The ad container info combines the host view group with the running SDK level.
            AdContainerInfo adContainerInfo = new AdContainerInfo(viewGroup, sdkInt);
            HandlerSet imaSet = (HandlerSet) holder.second;
            ImaSdkFactory imaSdkFactory = ImaSdkFactory.getInstance();
            // Neither IMA controller is kept in a local. This one uses the primary viewable and ad
            // dispatchers and a WebViewWatcher built around the instance pool.
            new ImaController(context, dispatcher, adBreakSource, handler, jsBridge, viewGroup, poolWatcher, adContainerInfo, controlsManager, playerCore, playerModel, imaSet.viewable, imaSet.ads, imaAdParser, adScheduleParser, imaSdkFactory, setupEventBridge, imaConfigBridge);
            AdPodParser adPodParser = new AdPodParser();
            HandlerSet streamSet = (HandlerSet) holder.second;
            new ImaStreamController(viewGroup, adBreakSource, handler, context, dispatcher, playerCore, adController, jsBridge, streamSet.playback, streamSet.playlist, streamSet.seek, playerHooks, instancePool, adPodParser, streamSet.setup, imaConfigBridge, lifecycleOwner);
        }
        HandlerSet featureSet = (HandlerSet) holder.second;
        // Built whether or not IMA is present, from the primary ad and setup dispatchers.
        new AdFeatureBinder(adBreakSource, playerCore, adController, featureSet.ads, featureSet.setup);
        w0_2 overlayFactory = new w0_2(10);
        r0_2 overlayCounter = new r0_2(6);
        w0_2 bundledOverlayFactory = adBundle.overlayFactory;
        AdOverlayController overlayController = new AdOverlayController(context, adBreakSource, bundledOverlayFactory, clientInfo, overlayFactory, overlayCounter);
        WebViewWatcher contextWatcher2 = new WebViewWatcher(context);
        AdTagSource adTagSource2 = new AdTagSource(jsBridge);
        PlayerStateBinder stateBinder = new PlayerStateBinder(1, jsBridge, playerModel);
        SessionBinder sessionBinder = new SessionBinder(instancePool, castBundle);
        PlaylistItemSerializer stateSerializer = androidx.appcompat.widget.o_2.E();
        AdBridgeState adState = adCommandBridge.adState;
        // Watches the ad state owned by the ad command bridge, serialising it with its own
        // serializer.
        new AdStateWatcher(handler, adBreakSource, adState, stateSerializer);
        AdConfigBridge viewabilityConfigBridge = new AdConfigBridge(jsBridge);
        HandlerSet viewSet = (HandlerSet) holder.second;
        ViewabilityMonitor viewabilityMonitor = new ViewabilityMonitor(dispatcher, eventRegistry, viewabilityConfigBridge, viewSet.setup, viewSet.ads);
        HandlerSet observerSet = (HandlerSet) holder.second;
        // The observer works on the pool and the primary seek, playback and playlist dispatchers,
        // and it joins the shared listeners after the cast player.
        PlaybackObserver playbackObserver = new PlaybackObserver(observerSet.seek, observerSet.playback, observerSet.playlist, instancePool);
        listeners.add(playbackObserver);
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
        HandlerSet accessibilitySet = (HandlerSet) holder.second;
        AccessibilityController accessibilityController = new AccessibilityController(dispatcher, handler, accessibilitySet.playback, accessibilitySet.playlist, accessibilitySet.ads, accessibilitySet.cast, accessibilityManager);
        ViewableDispatcher primaryViewable = ((HandlerSet) holder.second).viewable;
        // Both viewable dispatchers are added to the monitor's set, primary first. The
        // CopyOnWriteArraySet ignores duplicates and can be iterated while listeners change.
        CopyOnWriteArraySet viewabilityListeners = viewabilityMonitor.listeners;
        viewabilityListeners.add(primaryViewable);
        viewabilityListeners.add(((HandlerSet) holder.third).viewable);
        HandlerSet statusSet = (HandlerSet) holder.second;
        PlayerStatus playerStatus = new PlayerStatus(statusSet.setup, statusSet.playback, statusSet.playlist, statusSet.ads);
        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(context, ((HandlerSet) holder.second).playlist);
        // The provider comes from a static lookup on ProviderBridge keyed by context, not from the
        // bridge instance registered with the lifecycle above.
        PlayerProvider provider = ProviderBridge.getProvider(context);
        HandlerSet relatedSet = (HandlerSet) holder.second;
        RelatedController relatedController = new RelatedController(provider, relatedSet.playlist, relatedSet.seek, relatedSet.setup, new Counter(2), new InstanceTracker(), new Preferences(context));
        PlaybackAnalytics bridgeAnalytics = new PlaybackAnalytics(jsBridge);
        HandlerSet schedulerSet = (HandlerSet) holder.second;
        AdScheduler adScheduler = new AdScheduler(context, adController, bridgeAnalytics, schedulerSet.ads, schedulerSet.playlist, schedulerSet.setup, playerModel, playerCore);
        HandlerSet uiSet = (HandlerSet) holder.second;
        // sessionManager is null whenever castContext is null, that is, for "AFT" models or when
        // casting is unsupported.
        CastSessionManager sessionManager = castContext != null ? castContext.getSessionManager() : null;
        // UiController receives the whole primary set rather than single dispatchers, plus the
        // shared listener list and possibly null cast routing objects.
        UiController uiController = new UiController(contextWatcher2, playerStatus, uiSet, playerCore, adController, handler, accessibilityController, listeners, thumbnailLoader, routeManager, sessionManager, eventRelay, relatedController, threadPool, adTagSource2, stateBinder, playbackCommands, sessionBinder, feedController, bridgeAnalytics, adScheduler, sessionState);
        ControlsAttacher controlsAttacher = new ControlsAttacher(controlsContainer, handler, uiController, lifecycleOwner);
        new Rational(42, 100);
        new Rational(23, 10);
        PlaybackEventHandler pipPlaybackHandler = bundle.playbackHandler;
        PlaybackDispatcher secondaryPlayback = ((HandlerSet) holder.third).playback;
        AdEventDispatcher primaryAds = ((HandlerSet) holder.second).ads;
        PipController pipController;
        // The PiP controller is stored on playerCore as well as in the local, because PlayerCore
        // was constructed before this controller existed.
        playerCore.pipController = pipController = new PipController(adController, uiController, playerModel, pipPlaybackHandler, secondaryPlayback, primaryAds, pipCommands, eventRegistry, dispatcher);
        InstancePoolTracker poolTracker = new InstancePoolTracker(instancePool);
        AdEventBridge adEventBridge = new AdEventBridge(jsBridge, playerModel);
        PlaybackEventHandler controllerPlaybackHandler = bundle.playbackHandler;
        ViewableDispatcher controllerViewable = ((HandlerSet) holder.second).viewable;
        HandlerSet secondarySet = (HandlerSet) holder.third;
        // The returned controller gets every dispatcher from the secondary set, plus the primary
        // viewable dispatcher and the bundle's playback handler.
        PlayerController playerController = new PlayerController(dispatcher, handler, eventRegistry, adBreakSource, playerCore, overlayController, playerModel, playbackObserver, analytics, eventTracker, playerHooks, stateTracker, viewabilityMonitor, controllerPlaybackHandler, controllerViewable, secondarySet.playback, secondarySet.ads, secondarySet.audioTracks, secondarySet.buffer, secondarySet.captions, secondarySet.controls, secondarySet.metadata, secondarySet.playlist, secondarySet.quality, secondarySet.mediaSource, secondarySet.openClose, secondarySet.seek, secondarySet.viewable, secondarySet.volume, secondarySet.setup, secondarySet.fullscreen, secondarySet.cast, uiController, controlsAttacher, pipController, poolTracker, threadPool, bridgeAnalytics, adEventBridge, adController);
        // The callback is added last, so it is notified after the tracker, the cast player and the
        // observer. A null callback is skipped by the loop below.
        listeners.add(callback);
        // On the main looper, fullscreen is configured and listeners are notified right away; on
        // any other looper the same work is posted to the handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            eventRegistry.getLayoutParams();
            // A default fullscreen handler is created only when none has been set and the context
            // is an Activity. Otherwise a warning is logged and the handler stays null, so
            // fullscreen stays disabled.
            if (fullscreenController.fullscreenHandler == null) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ScreenFlags screenFlags = new ScreenFlags(12);
                    FullscreenHandlerFactory handlerFactory = new FullscreenHandlerFactory(screenFlags);
                    Context viewContext = eventRegistry.getContext();
                    OrientationHelper orientationHelper = new OrientationHelper(activity, viewContext);
                    fullscreenController.fullscreenHandler = handlerFactory.create(activity, handler, lifecycleOwner.getLifecycle(), eventRegistry, orientationHelper);
                } else {
                    Log.w("JWPlayer",
                            "Can't create a default fullscreen handler, fullscreen disabled.  To re-enable provide a fullscreen handler via JWPlayerView.SetFullScreenHandler() ");
                }
            }
            // Each non-null listener receives the new controller, in insertion order.
            for (PlaybackListener.Callback2 listener : (ArrayList<PlaybackListener.Callback2>) listeners) {
                if (listener != null) {
                    listener.onPlayerCreated(playerController);
                }
            }
        } else {
            // FullscreenSetup receives everything the inline branch uses, so the fullscreen setup
            // and the notifications can run later on the handler's looper.
            handler.post(new FullscreenSetup(fullscreenController, eventRegistry, context, handler, lifecycleOwner, listeners, playerController));
        }
        // The controller is returned before any of the posted setup tasks have run.
        return playerController;
    }

}
