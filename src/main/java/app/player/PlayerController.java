/*
 * Coordinates one embedded web player. It holds the handler, the web view, the shared playback
 * state and one sink per event family, and it routes calls from the host app either into
 * JavaScript run through a bridge or into those sinks and listener sets. The constructor registers
 * for resume, pause and destroy lifecycle callbacks, queues a start action and calls onAttach on
 * the injected listener. onResume hooks the two viewable sinks into the screen state, and
 * onDestroy unhooks them, releases the UI settings components and detaches the subscription.
 * addListener and removeListener map each EventType ordinal to one sink and event key. setupPlayer
 * validates a config, stores it in the shared state and applies it with a UI component whitelist
 * on the main thread, posting that work when it is called from another thread.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import app.dispatch.ActionRunnable;
import app.dispatch.CommandRunnable;

import app.player.event.AdEvent;
import app.player.event.AudioTrackEvent;
import app.player.event.BufferEvent;
import app.player.event.CaptionsEvent;
import app.player.event.CastEvent;
import app.player.event.ControlsEvent;
import app.player.event.FullscreenEvent;
import app.player.event.LevelsEvent;
import app.player.event.LifecycleEvent;
import app.player.event.MetaEvent;
import app.player.event.OpenCloseEvent;
import app.player.event.PlaybackEvent;
import app.player.event.PlaylistEvent;
import app.player.event.SeekEvent;
import app.player.event.SetupEvent;
import app.player.event.ViewableEvent;
import app.player.event.VolumeEvent;

import app.player.settings.ControlBarSettings;
import app.player.settings.OverlaySettings;
import app.player.settings2.PlayerPresenter;
import app.player.settings.SettingsComponent;

import app.player5.PlaybackState;
import app.player5.PlayerHost;

import app.callbacks.MetadataCallback;
import app.callbacks.PlaybackCallback;
import app.callbacks.StateCallback;

import com.google.android.gms.internal.cast.o1_2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.configuration.PlayerConfig;

import app.subscriber.Subscriber;
import app.webview.PlayerWebView;
import app.errors.ErrorReporter;

import app.playback.ActionTag;
import app.playback.PlaybackAdapter;
import app.playback.PlaybackController;
import app.playback.ScriptRunner;

import app.subscription.SubscriptionHost;
import app.container.PlayerContainer;

import app.components.ComponentRegistry;
import app.components.PlayerComponents;
import app.components.PlayerEventDispatcher;
import app.components.PlayerLifecycleHelper;

import app.tasks.ComponentTask;
import app.bridge.JsBridge;
import app.script.ScriptArgument;

import app.lifecycle.ConfigObserver;
import app.lifecycle.LifecycleEventType;
import app.lifecycle.LifecycleObserver;
import app.lifecycle.ViewObserver;

import app.ui.UiComponent;
import app.ui.UiConfig;
import app.ui.UiStateListener;
import app.ui.PlayerState;

import app.connectivity.ConnectivityChecker;
import app.connectivity.ConnectivityMonitor;

import app.analytics.AnalyticsBridge;
import app.registry.ListenerRegistry;

import app.screen.ScreenController;
import app.screen.ScreenStateManager;

import app.listeners.ListenerAdapter;
import app.listeners.PlayerListener;

import app.holder.Holder;

import app.observers.ListenerSet;
import app.observers.SubscriptionHandle;

import app.api.EventType;
import app.api.Logger;
import app.api.PlayerWarning;

import app.ads.AdClient;

import app.player.sink.AdSink;
import app.player.sink.AudioTrackSink;
import app.player.sink.BufferSink;
import app.player.sink.CaptionsSink;
import app.player.sink.CastSink;
import app.player.sink.ControlsSink;
import app.player.sink.FullscreenSink;
import app.player.sink.LevelsSink;
import app.player.sink.LifecycleSink;
import app.player.sink.MetaSink;
import app.player.sink.OpenCloseSink;
import app.player.sink.PlaybackSink;
import app.player.sink.PlaylistSink;
import app.player.sink.SeekSink;
import app.player.sink.SetupSink;
import app.player.sink.ViewableSink;
import app.player.sink.VolumeSink;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Receives lifecycle, config, view and UI-state callbacks through the four interfaces it
 * implements; every collaborator is injected through the constructor and none is created here.
 */
public final class PlayerController
    implements LifecycleObserver, ConfigObserver, ViewObserver, UiStateListener {

  /**
   * Set by onDestroy and never cleared; setupPlayer checks it first, so after destruction new
   * configs are ignored, including the one resetPlayer builds on its IMA_DAI path.
   */
  public boolean destroyed;
  /**
   * Copy-on-write, so the loops in the constructor, onResume and notifyListeners can run while
   * another thread adds or removes a listener without ConcurrentModificationException; each loop
   * iterates over a snapshot.
   */
  public final CopyOnWriteArraySet<PlayerListener> listeners = new CopyOnWriteArraySet<>();
  public final Handler handler;
  public final PlayerContainer container;
  public final WebView webView;
  public final PlayerHost host;
  /**
   * Shared mutable playback state: setVolume reads adPlaying, resetPlayer reads adClient, config
   * and playlistIndex, and setupPlayer stores the final config here.
   */
  public final PlaybackState state;
  public final ListenerRegistry registry;
  public final AnalyticsBridge analyticsBridge;
  /**
   * pauseAd casts its value to JsBridge, so it must hold a bridge before pauseAd is called.
   */
  public final Holder jsHolder;
  /**
   * setMute sends its script through this runner's bridge and then writes the muted flag into the
   * runner's state.
   */
  public final ScriptRunner scriptRunner;
  /**
   * Its value is treated as a raw Set of StateCallback listeners for EventType ordinal 14 in
   * addListener and removeListener.
   */
  public final Holder setHolder;
  public final ListenerSet listenerSet;
  public final UiConfig uiConfig;
  public final ScreenStateManager screenState;
  /**
   * setupPlayer reports an invalid pid here as a PlayerWarning under PlaybackEvent.WARNING.
   */
  public final ErrorReporter errorReporter;
  /**
   * Registered with the screen state together with viewableEvents in onResume and removed together
   * with it in onDestroy.
   */
  public final ViewableSink visibilityListener;
  public final PlaybackSink playbackEvents;
  public final AdSink adEvents;
  public final AudioTrackSink audioTrackEvents;
  public final BufferSink bufferEvents;
  public final CaptionsSink captionsEvents;
  public final ControlsSink controlsEvents;
  public final MetaSink metaEvents;
  public final PlaylistSink playlistEvents;
  public final LevelsSink levelsEvents;
  public final LifecycleSink lifecycleEvents;
  public final OpenCloseSink openCloseEvents;
  public final SeekSink seekEvents;
  public final ViewableSink viewableEvents;
  public final VolumeSink volumeEvents;
  public final SetupSink setupEvents;
  public final FullscreenSink fullscreenEvents;
  public final CastSink castEvents;
  /**
   * resetPlayer looks up the overlay, control bar and center controls in this dispatcher's
   * component map.
   */
  public final PlayerEventDispatcher playerEventDispatcher;
  /**
   * onDestroy and setupPlayer reach a dispatcher, a component registry and a handler through this
   * object.
   */
  public final PlayerComponents components;
  public final ConnectivityMonitor connectivityMonitor;
  /**
   * Detached in onDestroy: its subscriber's controller loses the subscriber, the host drops the
   * handle, and both references on the handle are nulled.
   */
  public final SubscriptionHandle subscription;
  /**
   * setVolume and resetPlayer cast this to PlaybackAdapter to reach its volume setter, its state
   * and its bridge.
   */
  public final PlaybackController playbackController;

  /** Creates a new PlayerController. */
  public PlayerController(
      LifecycleEventDispatcher lifecycleEventDispatcher,
      Handler handler,
      PlayerContainer container,
      PlayerWebView webView,
      PlayerHost host,
      ActionTag actionTag,
      PlaybackState state,
      ListenerRegistry registry,
      Holder setHolder,
      ListenerSet listenerSet,
      PlayerOptions uiConfig,
      ListenerAdapter listener,
      ScreenStateManager screenState,
      ErrorReporter errorReporter,
      ViewableSink visibilityEventSink,
      PlaybackSink playbackEvents,
      AdSink adEvents,
      AudioTrackSink audioTrackEvents,
      BufferSink bufferEvents,
      CaptionsSink captionsEvents,
      ControlsSink controlsEvents,
      MetaSink metaEvents,
      PlaylistSink playlistEvents,
      LevelsSink levelsEvents,
      LifecycleSink lifecycleEvents,
      OpenCloseSink openCloseEvents,
      SeekSink seekEvents,
      ViewableSink viewableEvents,
      VolumeSink volumeEvents,
      SetupSink setupEvents,
      FullscreenSink fullscreenEvents,
      CastSink castEvents,
      PlayerEventDispatcher playerEventDispatcher,
      PlayerComponents componentMap,
      ConnectivityChecker connectivityChecker,
      SubscriptionHandle subscription,
      AnalyticsBridge analyticsBridge,
      Holder jsHolder,
      ScriptRunner scriptRunner,
      PlaybackController playbackController) {
    // Every field is assigned before the observer registrations below, so the controller is fully
    // set up by the time it is handed to other objects.
    this.handler = handler;
    this.container = container;
    this.webView = webView;
    this.host = host;
    this.state = state;
    this.registry = registry;
    this.analyticsBridge = analyticsBridge;
    this.jsHolder = jsHolder;
    this.scriptRunner = scriptRunner;
    this.setHolder = setHolder;
    this.listenerSet = listenerSet;
    this.uiConfig = uiConfig;
    this.screenState = screenState;
    this.errorReporter = errorReporter;
    // The sink passed as visibilityEventSink is stored under the name visibilityListener.
    this.visibilityListener = visibilityEventSink;
    this.playbackEvents = playbackEvents;
    this.adEvents = adEvents;
    this.audioTrackEvents = audioTrackEvents;
    this.bufferEvents = bufferEvents;
    this.captionsEvents = captionsEvents;
    this.controlsEvents = controlsEvents;
    this.metaEvents = metaEvents;
    this.playlistEvents = playlistEvents;
    this.levelsEvents = levelsEvents;
    this.lifecycleEvents = lifecycleEvents;
    this.openCloseEvents = openCloseEvents;
    this.seekEvents = seekEvents;
    this.viewableEvents = viewableEvents;
    this.volumeEvents = volumeEvents;
    this.setupEvents = setupEvents;
    this.fullscreenEvents = fullscreenEvents;
    this.castEvents = castEvents;
    this.playerEventDispatcher = playerEventDispatcher;
    this.components = componentMap;
    this.connectivityMonitor = connectivityChecker;
    this.subscription = subscription;
    this.playbackController = playbackController;

    // Registers this controller for resume, pause and destroy, so onResume and onDestroy are
    // driven by the host lifecycle; the dispatcher itself is not kept in a field.
    lifecycleEventDispatcher.addObserver(LifecycleEventType.ON_RESUME, this);
    lifecycleEventDispatcher.addObserver(LifecycleEventType.ON_PAUSE, this);
    lifecycleEventDispatcher.addObserver(LifecycleEventType.ON_DESTROY, this);
    // Queued on the handler instead of run inline.
    handler.post(new ActionRunnable(actionTag, 8));
    // The set starts empty, so after this add it holds exactly the injected listener, and the loop
    // below calls onAttach on that one listener.
    this.listeners.add(listener);
    for (PlayerListener playerListener : this.listeners) {
      playerListener.onAttach();
    }
  }

  @Override
  public final void onDestroy() {
    // Set first, so any setupPlayer call from this point on returns immediately.
    this.destroyed = true;
    // The teardown command is queued on the handler, not run inline, while the cleanup below runs
    // synchronously.
    CommandRunnable command = new CommandRunnable(this, 7);
    this.handler.post(command);
    ScreenStateManager screenState = this.screenState;
    // Undoes the two registrations made in onResume, so the screen state stops delivering to this
    // controller's viewable sinks.
    screenState.listeners.remove(this.visibilityListener);
    screenState.listeners.remove(this.viewableEvents);
    PlayerEventDispatcher dispatcher = this.components.dispatcher;
    // Each UI settings component is released before the map is emptied.
    for (SettingsComponent component : dispatcher.components.values()) {
      component.release();
    }
    dispatcher.components.clear();
    SubscriptionHandle handle = subscription;
    Subscriber subscriber = handle.subscriber;
    // A subscriber is optional; when one is present, its controller is told to drop it before the
    // handle is detached.
    if (subscriber != null) {
      ((ScreenController) subscriber.getController()).setSubscriber(null);
    }

    ((SubscriptionHost) handle.host).subscriptions.remove(handle);
    handle.host = null;
    handle.subscriber = null;
  }

  @Override
  public final void onResume() {
    // Mirrors the removals in onDestroy, then tells each player listener that the player is
    // active.
    ScreenStateManager screenState = this.screenState;
    screenState.listeners.add(this.visibilityListener);
    screenState.listeners.add(this.viewableEvents);
    for (PlayerListener listener : this.listeners) {
      listener.onActive();
    }
  }

  /**
   * Sends one of two fixed scripts that pass true or false to the web player's pauseAd; the two
   * trailing flags are the same in both branches.
   */
  public final void pauseAd(boolean m) {
    Holder jsHolder = this.jsHolder;
    if (m) {
      ((JsBridge) jsHolder.value).evaluate("playerInstance.pauseAd(true);", true, true);
      return;
    }
    ((JsBridge) jsHolder.value).evaluate("playerInstance.pauseAd(false);", true, true);
  }

  /**
   * Unsubscribes the listener from each requested event type and returns true only if every
   * removal succeeded; with no event types the loop never runs and the result is true. Every type
   * is processed even after a failure: removing from CAPTIONS_LIST and META when only META is held
   * removes META and returns false.
   */
  public final boolean removeListener(Logger listener, EventType... eventTypes) {
    boolean allRemoved = true;

    for (EventType event : eventTypes) {
      boolean removed;
      // Cases are the EventType ordinals.
      switch (event.ordinal()) {
        // Most ordinals call a sink's remove with a fixed event key, and the sink decides the
        // boolean result.
        case 0:
          removed = this.captionsEvents.remove(CaptionsEvent.CAPTION_TEXT, listener);
          break;
        case 1:
          removed = this.captionsEvents.remove(CaptionsEvent.CAPTIONS_LIST, listener);
          break;
        case 2:
          removed = this.captionsEvents.remove(CaptionsEvent.CAPTIONS_CHANGED, listener);
          break;
        case 3:
          removed = this.metaEvents.remove(MetaEvent.META, listener);
          break;
        case 4:
          removed = this.bufferEvents.remove(BufferEvent.BUFFER_CHANGE, listener);
          break;
        case 5:
          removed = this.controlsEvents.remove(ControlsEvent.CONTROLS, listener);
          break;
        case 6:
          removed = this.controlsEvents.remove(ControlsEvent.CONTROLBAR_VISIBILITY, listener);
          break;
        case 7:
          removed = this.playlistEvents.remove(PlaylistEvent.PLAYLIST_COMPLETE, listener);
          break;
        case 8:
          removed = this.playbackEvents.remove(PlaybackEvent.COMPLETE, listener);
          break;
        case 9:
          removed = this.controlsEvents.remove(ControlsEvent.DISPLAY_CLICK, listener);
          break;
        case 10:
          removed = this.playbackEvents.remove(PlaybackEvent.FIRST_FRAME, listener);
          break;
        case 11:
          removed = this.seekEvents.remove(SeekEvent.SEEKED, listener);
          break;
        case 12:
          removed = this.playbackEvents.remove(PlaybackEvent.PLAYBACK_RATE_CHANGED, listener);
          break;
        case 13:
          removed = this.viewableEvents.remove(ViewableEvent.VIEWABLE, listener);
          break;
        case 14:
          // Ordinals 14 to 16 use plain collections instead of sinks, so the listener is cast to
          // that collection's callback type; a listener that does not implement it throws
          // ClassCastException here.
          removed = ((Set) this.setHolder.value).remove((StateCallback) listener);
          break;
        case 15:
          removed = this.listenerSet.set.remove((PlaybackCallback) listener);
          break;
        case 16:
          removed = this.registry.listeners.remove((MetadataCallback) listener);
          break;
        case 17:
          removed = this.openCloseEvents.remove(OpenCloseEvent.OPEN, listener);
          break;
        case 18:
          removed = this.openCloseEvents.remove(OpenCloseEvent.CLOSE, listener);
          break;
        case 19:
          removed = this.lifecycleEvents.remove(LifecycleEvent.PLAY, listener);
          break;
        case 20:
          removed = this.lifecycleEvents.remove(LifecycleEvent.OPEN, listener);
          break;
        case 21:
          removed = this.lifecycleEvents.remove(LifecycleEvent.CLOSE, listener);
          break;
        case 22:
          removed = this.adEvents.remove(AdEvent.BEFORE_COMPLETE, listener);
          break;
        case 23:
          removed = this.adEvents.remove(AdEvent.BEFORE_PLAY, listener);
          break;
        case 24:
          removed = this.adEvents.remove(AdEvent.AD_BREAK_START, listener);
          break;
        case 25:
          removed = this.adEvents.remove(AdEvent.AD_BREAK_END, listener);
          break;
        case 26:
          removed = this.adEvents.remove(AdEvent.AD_BREAK_IGNORED, listener);
          break;
        case 27:
          removed = this.adEvents.remove(AdEvent.AD_CLICK, listener);
          break;
        case 28:
          removed = this.adEvents.remove(AdEvent.AD_COMPANIONS, listener);
          break;
        case 29:
          removed = this.adEvents.remove(AdEvent.AD_COMPLETE, listener);
          break;
        case 30:
          removed = this.adEvents.remove(AdEvent.AD_ERROR, listener);
          break;
        case 31:
          removed = this.adEvents.remove(AdEvent.AD_IMPRESSION, listener);
          break;
        case 32:
          removed = this.adEvents.remove(AdEvent.AD_WARNING, listener);
          break;
        case 33:
          removed = this.adEvents.remove(AdEvent.AD_LOADED, listener);
          break;
        case 34:
          removed = this.adEvents.remove(AdEvent.AD_LOADED_XML, listener);
          break;
        case 35:
          removed = this.adEvents.remove(AdEvent.AD_META, listener);
          break;
        case 36:
          removed = this.adEvents.remove(AdEvent.AD_PAUSE, listener);
          break;
        case 37:
          removed = this.adEvents.remove(AdEvent.AD_PLAY, listener);
          break;
        case 38:
          removed = this.adEvents.remove(AdEvent.AD_REQUEST, listener);
          break;
        case 39:
          removed = this.adEvents.remove(AdEvent.AD_SCHEDULE, listener);
          break;
        case 40:
          removed = this.adEvents.remove(AdEvent.AD_SKIPPED, listener);
          break;
        case 41:
          removed = this.adEvents.remove(AdEvent.AD_STARTED, listener);
          break;
        case 42:
          removed = this.adEvents.remove(AdEvent.AD_TIME, listener);
          break;
        case 43:
          removed = this.adEvents.remove(AdEvent.AD_VIEWABLE_IMPRESSION, listener);
          break;
        case 45:
          removed = this.setupEvents.remove(SetupEvent.READY, listener);
          break;
        case 46:
          removed = this.setupEvents.remove(SetupEvent.SETUP_ERROR, listener);
          break;
        case 47:
          removed = this.playlistEvents.remove(PlaylistEvent.PLAYLIST, listener);
          break;
        case 48:
          removed = this.playlistEvents.remove(PlaylistEvent.PLAYLIST_ITEM, listener);
          break;
        case 49:
          removed = this.playbackEvents.remove(PlaybackEvent.PLAY, listener);
          break;
        case 50:
          removed = this.playbackEvents.remove(PlaybackEvent.PAUSE, listener);
          break;
        case 51:
          removed = this.playbackEvents.remove(PlaybackEvent.BUFFER, listener);
          break;
        case 52:
          removed = this.playbackEvents.remove(PlaybackEvent.IDLE, listener);
          break;
        case 53:
          removed = this.playbackEvents.remove(PlaybackEvent.WARNING, listener);
          break;
        case 54:
          removed = this.playbackEvents.remove(PlaybackEvent.ERROR, listener);
          break;
        case 55:
          removed = this.seekEvents.remove(SeekEvent.SEEK, listener);
          break;
        case 56:
          removed = this.seekEvents.remove(SeekEvent.TIME, listener);
          break;
        case 57:
          removed = this.fullscreenEvents.remove(FullscreenEvent.FULLSCREEN, listener);
          break;
        case 58:
          removed = this.castEvents.remove(CastEvent.CAST, listener);
          break;
        case 59:
          removed = this.levelsEvents.remove(LevelsEvent.LEVELS, listener);
          break;
        case 60:
          removed = this.levelsEvents.remove(LevelsEvent.LEVELS_CHANGED, listener);
          break;
        case 61:
          removed = this.levelsEvents.remove(LevelsEvent.VISUAL_QUALITY, listener);
          break;
        case 62:
          removed = this.audioTrackEvents.remove(AudioTrackEvent.AUDIO_TRACKS, listener);
          break;
        case 63:
          removed = this.volumeEvents.remove(VolumeEvent.MUTE, listener);
          break;
        case 64:
          removed = this.volumeEvents.remove(VolumeEvent.VOLUME, listener);
          break;
        case 65:
          removed = this.audioTrackEvents.remove(AudioTrackEvent.AUDIO_TRACK_CHANGED, listener);
          break;
        case 66:
          removed = this.metaEvents.remove(MetaEvent.METADATA_CUE_PARSED, listener);
          break;
        // Ordinal 44 and any ordinal above 66 have no case, so they count as a failed removal and
        // make the whole call return false.
        default:
          removed = false;
          break;
      }

      // removed has already been computed, so the && only folds in the outcome and never skips
      // work for later types.
      allRemoved = removed && allRemoved;
    }

    return allRemoved;
  }

  @Override
  public final void notifyListeners() {
    // Listeners get onConnected only when the connectivity check reports online; when offline
    // nothing is sent.
    if (!((ConnectivityChecker) this.connectivityMonitor).isOffline()) {
      for (PlayerListener listener : this.listeners) {
        listener.onConnected();
      }
    }

  }

  public final void setVolume(double volume) {
    // Volume changes are dropped, not queued, while an ad is playing, so a call made during an ad
    // has no later effect.
    if (!this.state.adPlaying) {
      ((PlaybackAdapter) this.playbackController).setVolume(volume);
    }
  }

  public final void setMute(boolean mute) {
    ScriptRunner scriptRunner = this.scriptRunner;
    // Boolean.valueOf formats as true or false, which gives for example
    // playerInstance.setMute(true);.
    String script = String.format("playerInstance.setMute(%s);", Boolean.valueOf(mute));
    ScriptArgument[] arguments = new ScriptArgument[0];
    // The muted flag in the runner's state is updated straight after the script is sent, without
    // waiting for the web player to confirm.
    scriptRunner.bridge.evaluate(script, true, true, arguments);
    ((PlaybackState) scriptRunner.state).muted = mute;
  }

  /**
   * Mirrors removeListener: each ordinal maps to the same sink and key, so calls with the same
   * types undo each other. The result is true only if every add reported success, and an empty
   * list yields true.
   */
  public final boolean addListener(Logger listener, EventType... eventTypes) {
    boolean allAdded = true;

    for (EventType event : eventTypes) {
      boolean added;
      // Cases are the EventType ordinals.
      switch (event.ordinal()) {
        case 0:
          added = this.captionsEvents.add(CaptionsEvent.CAPTION_TEXT, listener);
          break;
        case 1:
          added = this.captionsEvents.add(CaptionsEvent.CAPTIONS_LIST, listener);
          break;
        case 2:
          added = this.captionsEvents.add(CaptionsEvent.CAPTIONS_CHANGED, listener);
          break;
        case 3:
          added = this.metaEvents.add(MetaEvent.META, listener);
          break;
        case 4:
          added = this.bufferEvents.add(BufferEvent.BUFFER_CHANGE, listener);
          break;
        case 5:
          added = this.controlsEvents.add(ControlsEvent.CONTROLS, listener);
          break;
        case 6:
          added = this.controlsEvents.add(ControlsEvent.CONTROLBAR_VISIBILITY, listener);
          break;
        case 7:
          added = this.playlistEvents.add(PlaylistEvent.PLAYLIST_COMPLETE, listener);
          break;
        case 8:
          added = this.playbackEvents.add(PlaybackEvent.COMPLETE, listener);
          break;
        case 9:
          added = this.controlsEvents.add(ControlsEvent.DISPLAY_CLICK, listener);
          break;
        case 10:
          added = this.playbackEvents.add(PlaybackEvent.FIRST_FRAME, listener);
          break;
        case 11:
          added = this.seekEvents.add(SeekEvent.SEEKED, listener);
          break;
        case 12:
          added = this.playbackEvents.add(PlaybackEvent.PLAYBACK_RATE_CHANGED, listener);
          break;
        case 13:
          added = this.viewableEvents.add(ViewableEvent.VIEWABLE, listener);
          break;
        case 14:
          // As in removeListener, ordinals 14 to 16 need the listener to implement StateCallback,
          // PlaybackCallback or MetadataCallback; otherwise the cast throws.
          added = ((Set) this.setHolder.value).add((StateCallback) listener);
          break;
        case 15:
          added = this.listenerSet.set.add((PlaybackCallback) listener);
          break;
        case 16:
          added = this.registry.listeners.add((MetadataCallback) listener);
          break;
        case 17:
          added = this.openCloseEvents.add(OpenCloseEvent.OPEN, listener);
          break;
        case 18:
          added = this.openCloseEvents.add(OpenCloseEvent.CLOSE, listener);
          break;
        case 19:
          added = this.lifecycleEvents.add(LifecycleEvent.PLAY, listener);
          break;
        case 20:
          added = this.lifecycleEvents.add(LifecycleEvent.OPEN, listener);
          break;
        case 21:
          added = this.lifecycleEvents.add(LifecycleEvent.CLOSE, listener);
          break;
        case 22:
          added = this.adEvents.add(AdEvent.BEFORE_COMPLETE, listener);
          break;
        case 23:
          added = this.adEvents.add(AdEvent.BEFORE_PLAY, listener);
          break;
        case 24:
          added = this.adEvents.add(AdEvent.AD_BREAK_START, listener);
          break;
        case 25:
          added = this.adEvents.add(AdEvent.AD_BREAK_END, listener);
          break;
        case 26:
          added = this.adEvents.add(AdEvent.AD_BREAK_IGNORED, listener);
          break;
        case 27:
          added = this.adEvents.add(AdEvent.AD_CLICK, listener);
          break;
        case 28:
          added = this.adEvents.add(AdEvent.AD_COMPANIONS, listener);
          break;
        case 29:
          added = this.adEvents.add(AdEvent.AD_COMPLETE, listener);
          break;
        case 30:
          added = this.adEvents.add(AdEvent.AD_ERROR, listener);
          break;
        case 31:
          added = this.adEvents.add(AdEvent.AD_IMPRESSION, listener);
          break;
        case 32:
          added = this.adEvents.add(AdEvent.AD_WARNING, listener);
          break;
        case 33:
          added = this.adEvents.add(AdEvent.AD_LOADED, listener);
          break;
        case 34:
          added = this.adEvents.add(AdEvent.AD_LOADED_XML, listener);
          break;
        case 35:
          added = this.adEvents.add(AdEvent.AD_META, listener);
          break;
        case 36:
          added = this.adEvents.add(AdEvent.AD_PAUSE, listener);
          break;
        case 37:
          added = this.adEvents.add(AdEvent.AD_PLAY, listener);
          break;
        case 38:
          added = this.adEvents.add(AdEvent.AD_REQUEST, listener);
          break;
        case 39:
          added = this.adEvents.add(AdEvent.AD_SCHEDULE, listener);
          break;
        case 40:
          added = this.adEvents.add(AdEvent.AD_SKIPPED, listener);
          break;
        case 41:
          added = this.adEvents.add(AdEvent.AD_STARTED, listener);
          break;
        case 42:
          added = this.adEvents.add(AdEvent.AD_TIME, listener);
          break;
        case 43:
          added = this.adEvents.add(AdEvent.AD_VIEWABLE_IMPRESSION, listener);
          break;
        case 45:
          added = this.setupEvents.add(SetupEvent.READY, listener);
          break;
        case 46:
          added = this.setupEvents.add(SetupEvent.SETUP_ERROR, listener);
          break;
        case 47:
          added = this.playlistEvents.add(PlaylistEvent.PLAYLIST, listener);
          break;
        case 48:
          added = this.playlistEvents.add(PlaylistEvent.PLAYLIST_ITEM, listener);
          break;
        case 49:
          added = this.playbackEvents.add(PlaybackEvent.PLAY, listener);
          break;
        case 50:
          added = this.playbackEvents.add(PlaybackEvent.PAUSE, listener);
          break;
        case 51:
          added = this.playbackEvents.add(PlaybackEvent.BUFFER, listener);
          break;
        case 52:
          added = this.playbackEvents.add(PlaybackEvent.IDLE, listener);
          break;
        case 53:
          added = this.playbackEvents.add(PlaybackEvent.WARNING, listener);
          break;
        case 54:
          added = this.playbackEvents.add(PlaybackEvent.ERROR, listener);
          break;
        case 55:
          added = this.seekEvents.add(SeekEvent.SEEK, listener);
          break;
        case 56:
          added = this.seekEvents.add(SeekEvent.TIME, listener);
          break;
        case 57:
          added = this.fullscreenEvents.add(FullscreenEvent.FULLSCREEN, listener);
          break;
        case 58:
          added = this.castEvents.add(CastEvent.CAST, listener);
          break;
        case 59:
          added = this.levelsEvents.add(LevelsEvent.LEVELS, listener);
          break;
        case 60:
          added = this.levelsEvents.add(LevelsEvent.LEVELS_CHANGED, listener);
          break;
        case 61:
          added = this.levelsEvents.add(LevelsEvent.VISUAL_QUALITY, listener);
          break;
        case 62:
          added = this.audioTrackEvents.add(AudioTrackEvent.AUDIO_TRACKS, listener);
          break;
        case 63:
          added = this.volumeEvents.add(VolumeEvent.MUTE, listener);
          break;
        case 64:
          added = this.volumeEvents.add(VolumeEvent.VOLUME, listener);
          break;
        case 65:
          added = this.audioTrackEvents.add(AudioTrackEvent.AUDIO_TRACK_CHANGED, listener);
          break;
        case 66:
          added = this.metaEvents.add(MetaEvent.METADATA_CUE_PARSED, listener);
          break;
        // Ordinal 44 and unmapped ordinals report false without touching any sink.
        default:
          added = false;
          break;
      }

      // Each sink or set decides whether re-adding a listener it already holds counts as success;
      // for the plain Set cases a duplicate add returns false, so the call returns false.
      allAdded = added && allAdded;
    }

    return allAdded;
  }

  /**
   * Two paths. With the IMA_DAI ad client the whole player is set up again from the stored config;
   * otherwise playback is stopped in place and the UI returns to its idle look.
   */
  public final void resetPlayer() {
    PlaybackState state = this.state;
    if (state.adClient == AdClient.IMA_DAI) {
      // Copies the stored config and overrides only playlistIndex, so setupPlayer reapplies the
      // same settings at the current item; for example index 3 stays 3. The pid check in
      // setupPlayer runs again on this copy.
      PlayerConfig.Builder builder = new PlayerConfig.Builder(state.config);
      builder.playlistIndex(state.playlistIndex);
      this.setupPlayer(builder.build());
      return;
    }
    PlaybackAdapter playbackAdapter = (PlaybackAdapter) this.playbackController;
    PlaybackState playbackState = (PlaybackState) playbackAdapter.state;
    // State is cleared before the stop script is sent: IDLE, no ad playing, no ad client, and
    // position, duration and buffer percent back to 0.0.
    playbackState.playerState = PlayerState.IDLE;
    playbackState.adPlaying = false;
    playbackState.adClient = null;
    playbackState.position = 0.0;
    playbackState.duration = 0.0;
    playbackState.bufferPercent = 0.0;
    ScriptArgument[] arguments = new ScriptArgument[0];
    playbackAdapter.bridge.evaluate("playerInstance.stop();", true, true, arguments);
    PlayerEventDispatcher dispatcher = this.playerEventDispatcher;
    // onDestroy empties this component map, and any lookup may return null, so each of the three
    // components is checked before use.
    SettingsComponent overlaySettings = (OverlaySettings) dispatcher.components.get(UiComponent.OVERLAY);
    if (overlaySettings != null) {
      overlaySettings.setVisible(Boolean.TRUE);
    }
    HashMap<UiComponent, SettingsComponent> componentMap = dispatcher.components;
    ControlBarSettings controlbarSettings = (ControlBarSettings) componentMap.get(
        UiComponent.CONTROLBAR);
    if (controlbarSettings != null) {
      // forceHidden is set as well as the visibility, whereas the overlay above only gets
      // setVisible(TRUE).
      controlbarSettings.forceHidden = true;
      controlbarSettings.setVisible(Boolean.FALSE);
    }

    PlayerPresenter centerControls =
        (PlayerPresenter) componentMap.get(UiComponent.CENTER_CONTROLS);
    if (centerControls != null) {
      // Center controls are reset for a new playlist rather than hidden.
      centerControls.resetForNewPlaylist();
    }
  }

  /**
   * Callable from any thread. Calls on the main looper apply the config and the UI components at
   * once; other calls store the config in state now and post the UI work to the relevant handlers,
   * so it runs later.
   */
  public final void setupPlayer(PlayerConfig config) {
    if (this.destroyed) {
      return;
    }
    PlayerConfig.Builder configBuilder = new PlayerConfig.Builder(config);
    String id = config.getPid();
    // An empty or null pid is left as the config has it and skips validation.
    if (!TextUtils.isEmpty(id)) {
      boolean alphanumeric;
      // The pattern allows only ASCII letters and digits. The null test cannot fail here, because
      // isEmpty has already excluded null.
      if (id != null && id.matches("^[a-zA-Z0-9]*$")) {
        alphanumeric = true;
      } else {
        alphanumeric = false;
      }

      // Kept only if it is exactly 8 alphanumerics: abcd1234 passes, while abc123 (6 characters)
      // and abcd-123 (hyphen) fail.
      if (alphanumeric && id.length() == 8) {
        configBuilder.pid(id);
      } else {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(id);
        stringBuilder.append(
            " is an invalid ID string. JW Platform requires IDs to be 8-character alphanumerics only.");
        String warningMessage = stringBuilder.toString();
        // An invalid id is cleared rather than rejected, and setup carries on after the warning is
        // reported.
        configBuilder.pid(null);
        this.errorReporter.report(PlaybackEvent.WARNING, new PlayerWarning(warningMessage));
      }
    }

    PlayerConfig normalizedConfig = configBuilder.build();
    // The validated config is copied once more through a new builder before it is stored in state;
    // every later step uses this copy.
    PlayerConfig finalConfig = new PlayerConfig.Builder(normalizedConfig).build();
    this.state.config = finalConfig;
    PlayerComponents components = this.components;
    PlayerEventDispatcher dispatcher = components.dispatcher;
    PlayerLifecycleHelper lifecycleHelper = dispatcher.lifecycleHelper;
    // Both helper flags are cleared before the new config is applied.
    lifecycleHelper.active = false;
    lifecycleHelper.pending = false;
    // Applied directly only on the main looper; from any other thread, a command carrying the
    // dispatcher and the config is posted to the dispatcher's handler.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      dispatcher.applyConfig(finalConfig);
    } else {
      androidx.media3.exoplayer.audio.j configCmd =
          new androidx.media3.exoplayer.audio.j(3, dispatcher, finalConfig);
      dispatcher.handler.post(configCmd);
    }

    com.jwplayer.pub.api.configuration.UiConfig uiSettings = finalConfig.getUiConfig();
    // Holds only the UI components whose flag is true in the config's UI settings; if every flag
    // is false, the set is empty.
    HashSet<UiComponent> componentsWhitelist = new HashSet<>();
    if (uiSettings.hasOverlay()) {
      componentsWhitelist.add(UiComponent.OVERLAY);
    }

    if (uiSettings.hasControlbar()) {
      componentsWhitelist.add(UiComponent.CONTROLBAR);
    }

    if (uiSettings.hasCenterControls()) {
      componentsWhitelist.add(UiComponent.CENTER_CONTROLS);
    }

    if (uiSettings.hasNextUp()) {
      componentsWhitelist.add(UiComponent.NEXT_UP);
    }

    if (uiSettings.hasSideSeek()) {
      componentsWhitelist.add(UiComponent.SIDE_SEEK);
    }

    if (uiSettings.hasLogoView()) {
      componentsWhitelist.add(UiComponent.LOGO_VIEW);
    }

    if (uiSettings.hasError()) {
      componentsWhitelist.add(UiComponent.ERROR);
    }

    if (uiSettings.hasPlaylist()) {
      componentsWhitelist.add(UiComponent.PLAYLIST);
    }

    if (uiSettings.hasMenu()) {
      componentsWhitelist.add(UiComponent.SETTINGS_MENU);
    }

    if (uiSettings.hasQualitySubMenu()) {
      componentsWhitelist.add(UiComponent.SETTINGS_QUALITY_SUBMENU);
    }

    if (uiSettings.hasCaptionsSubMenu()) {
      componentsWhitelist.add(UiComponent.SETTINGS_CAPTIONS_SUBMENU);
    }

    if (uiSettings.hasPlaybackRatesSubMenu()) {
      componentsWhitelist.add(UiComponent.SETTINGS_PLAYBACK_SUBMENU);
    }

    if (uiSettings.hasAudiotracksSubMenu()) {
      componentsWhitelist.add(UiComponent.SETTINGS_AUDIOTRACKS_SUBMENU);
    }

    if (uiSettings.hasPlayerControlsContainer()) {
      componentsWhitelist.add(UiComponent.PLAYER_CONTROLS_CONTAINER);
    }

    if (uiSettings.hasCastingMenu()) {
      componentsWhitelist.add(UiComponent.CASTING_MENU);
    }

    if (uiSettings.hasChapters()) {
      componentsWhitelist.add(UiComponent.CHAPTERS);
    }

    if (uiSettings.hasAds()) {
      componentsWhitelist.add(UiComponent.ADS_CONTROL);
    }

    ComponentRegistry componentRegistry = components.componentRegistry;
    // Replaces the registry's previous set entirely, so components absent from the new config are
    // dropped rather than merged.
    componentRegistry.uiComponents = componentsWhitelist;
    o1_2 configureAction = new o1_2(11);
    // On the main looper, every UiComponent value is processed against the registry at once, not
    // only the whitelisted ones; otherwise a task carrying the components and configureAction is
    // posted to the components' handler.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      for (UiComponent uiComponent : UiComponent.values()) {
        o1_2.i(componentRegistry, uiComponent);
      }
    } else {
      ComponentTask configureCmd = new ComponentTask(3, components, configureAction);
      components.handler.post(configureCmd);
    }

    // The host receives the same final config that was stored in state, after the UI work above
    // has been applied or queued.
    this.host.setConfig(finalConfig);
  }
}
