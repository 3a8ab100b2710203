/*
 * Configures a WebView-hosted player and keeps it in step with the Android lifecycle, casting,
 * fullscreen, cues and network state. setup turns a PlayerConfig into a setup script: it picks the
 * license ScriptOptions the config needs, resets the shared PlaybackState, wires the
 * related-playlist controller, rewraps IMA ad configs, and serializes everything to JSON. It then
 * either runs the script through the JsBridge or parks it in the bridge's pendingCalls when no
 * license is set. onBackground and onForeground share wasStarted, playerState, inAdPlayback and
 * clickThroughState to pause on leaving and resume only what was playing. onNetworkChange marks
 * the bridge ready, replays queued scripts, and reports orientation and network type.
 */
package app.player5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.webkit.WebView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.internal.atv_ads_framework.r0_2;
import com.google.android.gms.internal.pal.k5_2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.configuration.RelatedConfig;
import com.jwplayer.pub.api.configuration.ads.ima.ImaAdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.ima.ImaVmapAdvertisingConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.ui.views.ControlsContainerView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.ui.UiConfigParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsConfig;
import app.analytics.NetworkMonitor;
import app.analytics.StatusHolder;
import app.bridge.EventBridge;
import app.callbacks.AdCallbackListener;
import app.callbacks.AdCallbacks;
import app.cast.CastHolder;
import app.cast.CastHolderImpl;
import app.castframework.ActiveSession;
import app.castmedia.MediaClient;
import app.casting.CastStateHolder;
import app.castsupport.CastContextHolder;
import cast2.ContextHolder;
import app.cues.Cue;
import app.dispatch.ActionRunnable;
import app.dispatch.TaggedRunnable;
import app.event2.AutoplayEvent;
import app.event2.ControlBarEvent;
import app.event2.FullscreenEvent;
import app.event2.LoadState;
import app.event2.StateEvent;
import app.imaconfig.ImaSettingsCopier;
import app.imaconfig.PlaylistLifecycleBinder;
import app.intl.LocaleProvider;
import app.js.JsEvaluator;
import app.license.LicenseEdition;
import app.license.LicenseFeatures;
import app.license.ScriptOption;
import app.lifecycle.DestroyObserver;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleObserver;
import app.lifecycle.LifecycleObserver2;
import app.lifecycle.StopObserver;
import app.overlay.OverlayHolder;
import app.pictureinpicture.PictureInPictureController;
import app.playback.InteractionType;
import app.playback.PlayerState;
import app.playbackcontrol.PlaybackAdapter;
import app.playbackcontrol.PlaybackControl;
import app.player.AppUtils;
import app.player.PlayerController;
import app.player.controller.MediaPlayable;
import app.player.event.CastEvent;
import app.player.event.FullscreenEventPlaceholder;
import app.player.event.PlaybackEvent;
import app.player.event.PlaylistEvent;
import app.player.event.SetupEvent;
import player.events.BaseEventDispatcher;
import player.events.CastDispatcher;
import player.events.FullscreenDispatcher;
import app.player.events.ObservableItem;
import player.events.PlaylistDispatcher;
import player.events.SetupDispatcher;
import app.plugins.Plugin;
import app.plugins.PluginChecker;
import app.registry.EventRegistry;
import app.serialization.PlayerConfigJson;
import app.setupevents.AdConfigEvent;
import app.tasks.FlagRunnable;
import app.web.PlayerWebView;
import player.related.RelatedPlaylistController;
import callbacks2.ReadyListener;
import callbacks2.SetupErrorListener;
import cast.support.ValueHolder;

public final class PlayerHost implements LifecycleObserver, LifecycleObserver2, DestroyObserver, StopObserver, SetupErrorListener, ReadyListener, AdCallbackListener, EventMarker {
	/**
	 * Created lazily on the first onNetworkChange and reused after that.
	 */
	public NetworkMonitor networkMonitor;
	/**
	 * When true, onBackground skips its pause and onForeground skips its resume.
	 * onVisibilityChanged clears it before calling onBackground.
	 */
	public boolean inAdPlayback;
	/**
	 * Set by onBackground and cleared by onForeground, so a resume only happens after a background
	 * pass.
	 */
	public boolean wasStarted = false;
	/**
	 * State captured on backgrounding. onForeground resumes only if it was PLAYING, then resets it
	 * to IDLE.
	 */
	public PlayerState playerState = PlayerState.IDLE;
	/**
	 * When this is CLICK_THROUGH, onBackground does not pause playback. It is reset to null on
	 * foreground.
	 */
	public InteractionType clickThroughState = null;
	public PictureInPictureController activityHelper;
	public final Context context;
	public final LifecycleEventDispatcher lifecycle;
	public final Handler handler;
	public final WebView webView;
	public final OverlayHolder overlayHolder;
	public final AnalyticsConfig analyticsConfig;
	public final k5_2 connectionStatus;
	public final StatusHolder statusHolder;
	public final EventRegistry registry;
	public final LocaleProvider localeProvider;
	public final ContextHolder contextHolder;
	public final JsBridge jsBridge;
	public final JsEventTrigger eventTrigger;
	public final PlayerConfigJson configJson;
	public final AdCallbacks adCallbacks;
	public final ControlsContainerView controlsView;
	public final SetupDispatcher setupDispatcher;
	public final FullscreenDispatcher fullscreenDispatcher;
	public final FullscreenDispatcher playbackDispatcher;
	public final PlaybackState playbackState;
	public final RelatedPlaylistController relatedController;
	public final CastHolder castHolder;
	public final ObservableItem observable;
	public final CastStateHolder castSessionHolder;
	public final PlaybackControl playbackAdapter;

	public final void setup(PlayerConfig playerConfig) {
		PlayerConfig.Builder configBuilder = new PlayerConfig.Builder(playerConfig);

		CastStateHolder castSessionHolder = this.castSessionHolder;
		// While casting, the local playlist starts at the item the receiver reports. Any missing
		// session, client, item, media info or metadata, or any exception, leaves idx at 0.
		if (castSessionHolder != null && castSessionHolder.isCasting()) {
			ActiveSession activeSession = ((CastContextHolder) castSessionHolder.sessionSource).castContext.sessionManager().currentSession();
			MediaClient remoteMediaClient = activeSession != null ? activeSession.mediaClient() : null;

			// Resume at the item the cast device is currently playing
			Integer idx = 0;
			if (remoteMediaClient != null) {
				MediaQueueItem queueItem = remoteMediaClient.currentItem();
				if (queueItem != null) {
					MediaInfo mediaInfo = queueItem.a;
					if (mediaInfo != null) {
						MediaMetadata mediaMetadata = mediaInfo.d;
						if (mediaMetadata != null) {
							try {
								MediaMetadata.k(2, "index");
								idx = mediaMetadata.b.getInt("index");
							} catch (Exception e) {
							}
						}
					}
				}
			}
			configBuilder.playlistIndex(idx);
		}

		PlayerConfig config = configBuilder.build();

		HashMap<ScriptOption, LicenseEdition[]> map = LicenseFeatures.SUPPORTED_EDITIONS;

		LinkedList<ScriptOption> scriptOptionList = new LinkedList<ScriptOption>();

		// Ads are needed when a global advertising config exists, or when any playlist item has an
		// ad schedule or an ad schedule URL. For example, with no global config and a schedule URL
		// only on the second of three items, the loop sets true at the second item and stops.
		boolean needsAds;
		com.jwplayer.pub.api.configuration.ads.AdvertisingConfig advertising = config.getAdvertisingConfig();
		List<PlaylistItem> playlist = config.getPlaylist();
		if (advertising != null) {
			needsAds = true;
		} else if (playlist == null) {
			needsAds = false;
		} else {
			needsAds = false;
			Iterator<PlaylistItem> iter = playlist.iterator();
			while (iter.hasNext()) {
				PlaylistItem item = iter.next();
				if (item.getAdSchedule() != null || item.getAdScheduleUrl() != null) {
					needsAds = true;
					break;
				}
			}
		}
		if (needsAds) {
			scriptOptionList.add(ScriptOption.ADS);
		}

		// DRM is needed as soon as one playlist item has a non-null o.
		boolean needsDrm;
		if (playlist == null) {
			needsDrm = false;
		} else {
			needsDrm = false;
			Iterator<PlaylistItem> iter = playlist.iterator();
			while (iter.hasNext()) {
				PlaylistItem item = iter.next();
				if (item.o != null) {
					needsDrm = true;
					break;
				}
			}
		}
		if (needsDrm) {
			scriptOptionList.add(ScriptOption.DRM);
		}

		// IMA_DAI is added at most once: either because the global advertising config is a c_2,
		// or, failing that, because some item carries DAI settings.
		boolean needsDai = false;
		if (advertising != null && advertising instanceof com.jwplayer.api.a.a.a.c_2) {
			needsDai = true;
			scriptOptionList.add(ScriptOption.IMA_DAI);
		}

		if (!needsDai && playlist != null) {
			boolean anyDai = false;
			Iterator<PlaylistItem> iter = playlist.iterator();
			while (iter.hasNext()) {
				PlaylistItem item = iter.next();
				if (item.getImaDaiSettings() != null) {
					anyDai = true;
					break;
				}
			}

			if (anyDai) {
				scriptOptionList.add(ScriptOption.IMA_DAI);
			}
		}

		int scriptOptionsCount = scriptOptionList.size();

		// Options keep the order they were found: ADS, DRM, IMA_DAI. Ads plus one DAI item gives
		// [ADS, IMA_DAI].
		ScriptOption[] scriptOptions = scriptOptionList.toArray(new ScriptOption[scriptOptionsCount]);

		JsBridge jsBridge = this.jsBridge;
		// With ready false, later enqueue calls, such as the relatedReady trigger below, are
		// stored until onNetworkChange replays them.
		jsBridge.ready = false;

		PlaybackState playbackState = this.playbackState;
		playbackState.config = config;

		MediaPlayable mediaPlayable = (MediaPlayable) ((CastHolderImpl) castHolder).playable;
		PlayerState playerState = PlayerState.IDLE;

		mediaPlayable.stop();

		playbackState.state = playerState;

		playlist = playbackState.config.getPlaylist();
		playbackState.playlist = playlist;
		playbackState.playlistItem = null;
		// Local state starts at index 0. An item is selected only when the playlist has at least
		// one entry, so an empty or null list leaves playlistItem null.
		playbackState.playlistIndex = 0;

		if (playlist != null) {
			int playlistSize = playlist.size();
			int playlistIndex = playbackState.playlistIndex;

			if (playlistSize > playlistIndex) {
				playbackState.playlistItem = playbackState.playlist.get(playlistIndex);
			}
		}

		PlayerConfig playbackConfig = playbackState.config;

		// Throws NullPointerException if the config has no UI config.
		playbackConfig.getUiConfig().getClass();

		Boolean muted = playbackConfig.getMute();
		// A mute setting that is not present counts as unmuted.
		playbackState.muted = muted != null ? muted.booleanValue() : false;
		playbackState.playbackRate = 1.0;

		playbackState.audioTracks = null;

		playbackState.captions = null;

		playbackState.qualityIndex = -1;
		playbackState.position = 0.0;
		playbackState.duration = 0.0;
		playbackState.lastDuration = 0.0;

		RelatedPlaylistController relatedPlaylistController = this.relatedController;
		// Cleared first, so a config without related settings leaves the controller with none.
		relatedPlaylistController.relatedConfig = null;

		RelatedConfig relatedConfig = config.getRelatedConfig();

		if (relatedConfig != null) {
			JsEvaluator evaluator = (JsEvaluator) relatedPlaylistController.analytics.bridge.evaluator;
			evaluator.evaluate("playerInstance.trigger('relatedReady', {});", true, true);

			relatedPlaylistController.relatedConfig = relatedConfig;
			relatedPlaylistController.currentFile = relatedPlaylistController.fallbackUri = relatedConfig.getFile();

			PlaybackEvent errorEvent = PlaybackEvent.ERROR;
			BaseEventDispatcher eventsDispatcher = relatedPlaylistController.events;
			// The controller is removed from the three events before being added again, which
			// keeps one registration per event across repeated setup calls.
			eventsDispatcher.removeListener(errorEvent, relatedPlaylistController);

			PlaylistEvent playlistItemEvent = PlaylistEvent.PLAYLIST_ITEM;
			BaseEventDispatcher playlistEventsDispatcher = relatedPlaylistController.playlistEvents;
			playlistEventsDispatcher.removeListener(playlistItemEvent, relatedPlaylistController);

			PlaylistEvent playlistEvent = PlaylistEvent.PLAYLIST;
			playlistEventsDispatcher.removeListener(playlistEvent, relatedPlaylistController);

			eventsDispatcher.addListener(errorEvent, relatedPlaylistController);
			playlistEventsDispatcher.addListener(playlistItemEvent, relatedPlaylistController);
			playlistEventsDispatcher.addListener(playlistEvent, relatedPlaylistController);

			relatedPlaylistController.reachedEnd = false;
		}

		// A positive plugin check is cached on the enum constant. A negative one is checked again
		// on each setup.
		Plugin imaEnum = Plugin.IMA;
		if (!imaEnum.available) {
			imaEnum.available = PluginChecker.isPresent(imaEnum.dependency);
		}
		boolean imaEnabled = imaEnum.available;

		Plugin castEnum = Plugin.CHROMECAST;
		if (!castEnum.available) {
			castEnum.available = PluginChecker.isPresent(castEnum.dependency);
		}
		boolean castEnabled = castEnum.available;

		// IMA and IMA VMAP configs are rebuilt into internal types with copied SDK settings. Any
		// other advertising config is sent as is.
		if (imaEnabled) {
			if (advertising instanceof ImaAdvertisingConfig) {
				ImaAdvertisingConfig imaConfig = (ImaAdvertisingConfig) advertising;
				com.jwplayer.api.a.a.a.b_2.b_3 imaBuilder = new com.jwplayer.api.a.a.a.b_2.b_3();

				imaBuilder.c = imaConfig.getSchedule();
				imaBuilder.b = ImaSettingsCopier.copy(imaConfig.getImaSdkSettings());

				com.jwplayer.api.a.a.a.b_2 b = new com.jwplayer.api.a.a.a.b_2(imaBuilder);
				PlayerConfig.Builder configBuilder2 = new PlayerConfig.Builder(config);
				configBuilder2.advertisingConfig(b);
				config = configBuilder2.build();
			} else if (advertising instanceof ImaVmapAdvertisingConfig) {
				ImaVmapAdvertisingConfig vmapConfig = (ImaVmapAdvertisingConfig) advertising;
				com.jwplayer.api.a.a.a.e_2.b_2 vmapBuilder = new com.jwplayer.api.a.a.a.e_2.b_2();

				vmapConfig.getClass();
				// For VMAP, only the SDK settings are carried over; the builder's c is set to
				// null.
				vmapBuilder.c = null;
				vmapBuilder.b = ImaSettingsCopier.copy(vmapConfig.b);

				com.jwplayer.api.a.a.a.e_2 e = new com.jwplayer.api.a.a.a.e_2(vmapBuilder);
				PlayerConfig.Builder configBuilder3 = new PlayerConfig.Builder(config);
				configBuilder3.advertisingConfig(e);
				config = configBuilder3.build();
			}
		}

		AnalyticsConfig analytics = this.analyticsConfig;
		LocaleProvider locale = this.localeProvider;
		ContextHolder contextHolder = this.contextHolder;
		PlayerConfigJson playerConfigJson = this.configJson;

		// jSONObject1 is the setup payload itself. jSONObject2, a second serialization of the same
		// config, goes under the two plugin SDK keys when IMA is present.
		JSONObject jSONObject1 = playerConfigJson.toJson(config);

		JSONObject jSONObject3 = new JSONObject();
		try {
			JSONObject jSONObject2 = playerConfigJson.toJson(config);
			jSONObject3.put("internal", new JSONObject());
			jSONObject3.put("related", new JSONObject());
			if (imaEnabled) {
				jSONObject3.put("daiPluginSdk", jSONObject2);
				jSONObject3.put("imaPluginSdk", jSONObject2);
			}
			if (castEnabled) {
				jSONObject3.put("casting", new JSONObject());
			}

			contextHolder.getClass();
			jSONObject1.put("language", Locale.getDefault().toLanguageTag());
			new AppUtils();
			jSONObject1.put("intl", AppUtils.intlJson(locale));
			jSONObject1.put("analytics", r0_2.a(analytics));
			jSONObject1.put("plugins", jSONObject3);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		String setupScript = "playerInstance.setup(" + jSONObject1.toString() + ");" + "vpaidAdSkipWorkaround.registerCallback();";
		SetupEvent setupEvent = SetupEvent.SETUP;
		AdConfigEvent adConfigEvent = new AdConfigEvent(registry.getPlayer(), config);
		// Java listeners receive SETUP before the script is run or parked.
		setupDispatcher.dispatch(setupEvent, adConfigEvent);

		// Without a license yet, the setup call is kept until the bridge can run it
		if (jsBridge.license == null) {
			ScriptCall setupCall = new ScriptCall(setupScript, true, scriptOptions);
			jsBridge.pendingCalls.setupCall = setupCall;
		} else {
			// enqueue is false, so the script skips the ready queue and goes straight to the
			// license check and main-thread post.
			jsBridge.evaluate(setupScript, true, false, scriptOptions);
		}
	}

	@Override
	public final void onPlayerReady() {
		// READY goes through the same path as backgrounding: it records state, posts action 12 and
		// may pause playback.
		onBackground();
	}

	@SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
	public PlayerHost(Context context, LifecycleEventDispatcher lifecycle, Handler handler,
			PlayerWebView webView,
			EventRegistry registry,
			PlayerConfig playerConfig,
			ObservableItem observable,
			PlaylistDispatcher playlistDispatcher,
			SetupDispatcher setupDispatcher,
			CastDispatcher castDispatcher,
			FullscreenDispatcher fullscreenDispatcher,
			FullscreenDispatcher playbackDispatcher,
			PlaybackState playbackState,
			OverlayHolder overlayHolder,
			AnalyticsConfig analyticsConfig,
			k5_2 connectionStatus,
			StatusHolder statusHolder,
			LocaleProvider localeProvider,
			ContextHolder contextHolder,
			JsBridge jsBridge,
			JsEventTrigger eventTrigger,
			PlayerConfigJson json,
			AdCallbacks adCallbacks,
			ControlsContainerView controlsView,
			RelatedPlaylistController relatedController,
			CastStateHolder castSessionHolder,
			CastHolderImpl castHolder,
			PlaybackAdapter playbackAdapter
			) {
		this.context = context;
		this.lifecycle = lifecycle;
		this.handler = handler;
		this.webView = webView;
		this.registry = registry;

		this.observable = observable;
		this.setupDispatcher = setupDispatcher;
		this.fullscreenDispatcher = fullscreenDispatcher;
		this.playbackDispatcher = playbackDispatcher;
		this.playbackState = playbackState;
		this.overlayHolder = overlayHolder;
		this.analyticsConfig = analyticsConfig;
		this.connectionStatus = connectionStatus;
		this.statusHolder = statusHolder;
		this.localeProvider = localeProvider;
		this.contextHolder = contextHolder;
		this.jsBridge = jsBridge;
		this.eventTrigger = eventTrigger;
		this.configJson = json;
		this.adCallbacks = adCallbacks;
		this.controlsView = controlsView;
		this.relatedController = relatedController;
		this.castSessionHolder = castSessionHolder;
		this.castHolder = castHolder;
		this.playbackAdapter = playbackAdapter;

		lifecycle.addObserver(LifecycleEvent.ON_PAUSE, this);
		lifecycle.addObserver(LifecycleEvent.ON_RESUME, this);
		lifecycle.addObserver(LifecycleEvent.ON_STOP, this);
		lifecycle.addObserver(LifecycleEvent.ON_DESTROY, this);

		castDispatcher.addListener(CastEvent.CAST, this);

		setupDispatcher.addListener(SetupEvent.READY, this);

		adCallbacks.listeners.add(this);

		new PlaylistLifecycleBinder(lifecycle, playlistDispatcher);

		// Setup runs at construction only when the initial config already has a playlist.
		if (playerConfig.getPlaylist() != null) {
			this.setup(playerConfig);
		}
	}

	@Override
	public final void onDestroy() {
		// Stops receiving ad callbacks and posts the task tagged 6 to the handler.
		if (webView != null) {
			adCallbacks.listeners.remove(this);
			this.handler.post(new TaggedRunnable(this, 6));
		}
	}

	public final void setFullscreen(boolean fullscreen) {
		OverlayHolder overlayHolder = this.overlayHolder;
		// The overlay changes only when a view exists and the requested mode differs from the
		// current one. The switch itself is posted to the overlay's own handler.
		if (overlayHolder.view != null && fullscreen != overlayHolder.fullscreen) {
			overlayHolder.fullscreen = fullscreen;
			FlagRunnable runnable = new FlagRunnable(1, overlayHolder, fullscreen);
			overlayHolder.handler.post(runnable);
		}
		// In the ERROR state, the fullscreen change is also sent directly to both Java
		// dispatchers.
		if (((PlayerController) this.registry.getPlayer()).config.state == PlayerState.ERROR) {
			FullscreenEventPlaceholder fullscreenEventPlaceholder = FullscreenEventPlaceholder.FULLSCREEN;

			ControlBarEvent controlBarEvent = new ControlBarEvent(registry.getPlayer(), fullscreen);
			fullscreenDispatcher.dispatch(fullscreenEventPlaceholder, controlBarEvent);

			ControlBarEvent playbackControlBarEvent = new ControlBarEvent(registry.getPlayer(), fullscreen);
			playbackDispatcher.dispatch(fullscreenEventPlaceholder, playbackControlBarEvent);
		}
		JsEventTrigger jsEventTrigger = this.eventTrigger;

		EventBridge inner = (EventBridge) (jsEventTrigger.host);

		String name = "fullscreen";
		// For true this yields playerInstance.set('fullscreen', true);, which is queued if the
		// bridge is not yet ready.
		String format = String.format("playerInstance.set('%s', %s);", name, Boolean.valueOf(fullscreen));
		ScriptOption[] scriptOptions = new ScriptOption[0];

		JsEvaluator evaluator = inner.evaluator;
		evaluator.evaluate(format, true, true, scriptOptions);
	}

	public final void onBackground() {
		this.wasStarted = true;

		PictureInPictureController pictureInPictureController;
		// State is captured unless the activity is in picture-in-picture mode, where the earlier
		// value is kept. With no activity or no PiP support it is always captured.
		if (this.activityHelper.activity == null || !this.activityHelper.isPipSupported()) {
			this.playerState = this.playbackState.state;
		} else {
			pictureInPictureController = this.activityHelper;
			if (!pictureInPictureController.activity.isInPictureInPictureMode()) {
				this.playerState = this.playbackState.state;
			}
		}
		if (this.webView != null) {
			pictureInPictureController = this.activityHelper;
			// Action 12 is posted only when a PiP helper exists and the activity is not showing in
			// picture-in-picture mode.
			if (pictureInPictureController != null && (pictureInPictureController.activity != null && pictureInPictureController.isPipSupported() ? !pictureInPictureController.activity.isInPictureInPictureMode() : true)) {
				this.handler.post(new ActionRunnable(this, 12));
			}
		}
		if (this.webView != null) {
			this.webView.evaluateJavascript("localStorage.removeItem('jwplayer.mute');", null);
		}
		// Playback pauses only outside ads, outside picture-in-picture mode, and when the last
		// interaction was not a click-through.
		if (!this.inAdPlayback) {

			pictureInPictureController = this.activityHelper;
			if (pictureInPictureController != null) {
				if (pictureInPictureController.activity != null && pictureInPictureController.isPipSupported() ? !pictureInPictureController.activity.isInPictureInPictureMode() : true) {

					if (this.clickThroughState != InteractionType.CLICK_THROUGH) {
						PlaybackAdapter playbackAdapter = (PlaybackAdapter) this.playbackAdapter;
						playbackAdapter.pause();
					}
				}
			}
		}
	}

	@Override
	public final void onVisibilityChanged(FullscreenEvent e) {
		// Acts only after a background pass has started and the view has become hidden. It clears
		// the ad flag so the pause is not skipped.
		if (this.wasStarted && !e.visible) {
			this.inAdPlayback = false;
			onBackground();
		}
	}

	@Override
	public final void onForeground() {
		if (this.webView != null) {
			this.handler.post(new UiConfigParser(this, 5));
		}
		// Resumes only if playback was PLAYING when backgrounded and no ad is running.
		if (this.wasStarted && this.playerState == PlayerState.PLAYING && !this.inAdPlayback) {
			((PlaybackAdapter) this.playbackAdapter).resume();
		}
		// Resets the shared flags so the next background and foreground cycle starts fresh.
		this.wasStarted = false;
		this.playerState = PlayerState.IDLE;
		this.clickThroughState = null;
	}

	@Override
	public final void onResumeCheck() {
		onBackground();
	}

	public final void setCues2(List<Cue> list) {
		// An empty list sends nothing to the page.
		if (list.isEmpty()) {
			return;
		}
		EventBridge eventBridge = (EventBridge) this.eventTrigger.host;
		JSONArray jSONArray = new JSONArray();
		for (Cue cue : list) {
			JSONObject jSONObject;
			// A null cue is put into the array as a null element rather than being skipped.
			if (cue == null) {
				jSONObject = null;
			} else {
				jSONObject = new JSONObject();
				try {
					jSONObject.put("begin", cue.begin);
					// putOpt omits keys whose value is null, so begin is always present while end,
					// text and cueType may be missing.
					jSONObject.putOpt("end", cue.end);
					jSONObject.putOpt("text", cue.text);
					jSONObject.putOpt("cueType", cue.cueType);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			jSONArray.put(jSONObject);
		}
		StringBuilder sb = new StringBuilder("setCues(");
		sb.append(jSONArray.toString());
		sb.append(");");
		String sb2 = sb.toString();
		// One cue with begin 5 and text "a" gives
		// playerInstance.setCues([{"begin":5,"text":"a"}]);
		String c2 = String.format("playerInstance.%s", sb2);

		ScriptOption[] scriptOptionArr = new ScriptOption[0];
		// The same array is also passed, as a quoted JSON string literal, to
		// WebResultHandler.getCues.
		String format2 = "WebResultHandler.getCues(" + JSONObject.quote(jSONArray.toString()) + ")";

		JsEvaluator jsEvaluator = eventBridge.evaluator;

		jsEvaluator.evaluate(c2, true, true, scriptOptionArr);
		jsEvaluator.evaluate(format2, true, true);
	}

	@Override
	public final void onBuffering() {
		PlaybackEvent bufferEvent = PlaybackEvent.BUFFER;
		StateEvent stateEvent = new StateEvent(registry.getPlayer(), LoadState.LOADING);
		observable.dispatch(bufferEvent, stateEvent);
	}

	@Override
	public final void onNetworkChange(AutoplayEvent e) {
		JsBridge jsBridge = this.jsBridge;
		// Set before the replay: the replayed calls pass enqueue true and would otherwise be added
		// back to the list being iterated.
		jsBridge.ready = true;
		// 0 is View.VISIBLE.
		this.controlsView.setVisibility(0);
		ValueHolder valueHolder = jsBridge.pendingCalls;
		// Run the calls queued while the bridge was not ready
		for (Object next : (List) valueHolder.key) {
			ScriptCall scriptCall = (ScriptCall) next;

			JsEvaluator first = (JsEvaluator) valueHolder.first;
			String string = scriptCall.script;
			boolean bool = scriptCall.sync;
			ScriptOption[] arguments = scriptCall.arguments;
			first.evaluate(string, bool, true, arguments);
		}
		((List) valueHolder.key).clear();
		Context context = this.context;
		k5_2 connectionStatus = this.connectionStatus;

		if (context instanceof Activity) {
			// Orientation is reported only when the context is an Activity.
			connectionStatus.a(AppUtils.orientationValue(AppUtils.screenOrientation((Activity) context)));
		}
		if (this.networkMonitor == null) {
			this.networkMonitor = new NetworkMonitor(context, this.lifecycle, connectionStatus);
		}
		// "connectivity" is Context.CONNECTIVITY_SERVICE. A null active network means offline.
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();

		// 0: no network, 1: other, 2: mobile, 3: wifi
		int networkType;
		if (activeNetworkInfo == null) {
			networkType = 0;
		} else {
			// Android types: 0 is mobile and 1 is Wi-Fi, while 4 and 5 are mobile variants. Any
			// other type counts as other.
			int connectivity = activeNetworkInfo.getType();
			if (connectivity != 0) {
				if (connectivity == 1) {
					networkType = 3;
				} else if (connectivity != 4 && connectivity != 5) {
					networkType = 1;
				} else {
					networkType = 2;
				}
			} else {
				networkType = 2;
			}
		}
		// Local codes map to reported values as other→0, none→1, Wi-Fi→2, mobile→3. For example,
		// type 1 gives networkType 3, which reports b(2).
		if (networkType != 1) {
			if (networkType != 2) {
				if (networkType != 3) {
					connectionStatus.b(1);
				} else {
					connectionStatus.b(2);
				}
			} else {
				connectionStatus.b(3);
			}
		} else {
			connectionStatus.b(0);
		}
		StatusHolder statusHolder = this.statusHolder;
		if (statusHolder != null) {
			statusHolder.reporter.report("se");
		}
	}
}
