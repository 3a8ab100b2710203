/*
 * Exposes ad controls to page JavaScript through @JavascriptInterface methods and carries them out
 * against the IMA ad manager held in adsManager. Most entry points post a Runnable to the handler,
 * so the work runs on the handler's thread in posting order rather than on the JavaScript calling
 * thread; setCues is the one that runs directly. The shown tasks read adsManager when they run and
 * do nothing while it is null. The constructor stores its collaborators, posts a start-up task and
 * creates the shared AdErrorHandler.
 */
package ads.ima;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.appcompat.widget.l1_2;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.media.ads.AdBreak;

import java.util.ArrayList;
import java.util.Collections;

import adsource.AdBreakSource;

import cast2.ContextHolder;

import app.player.controller.SetupListener;

import cues.CuePoint;

import app.player.event.AdEvent;
import app.player.event.ViewableEvent;

import player.events.AdEventDispatcher;
import player.events.AdsLoaderSource;
import player.events.EventTypeBound;

import gift.link.JsEvaluator;

import jsevents.EventBridge;

import jw.media3.CookieSessionController;
import jw.media3.PlayerHook;

import app.player5.EventMarker;
import app.player5.JsBridge;
import app.player5.PlaybackModel;
import app.player5.PlaybackState;
import app.player5.PlayerHost;

import app.serialization.AdBreakJson;
import app.serialization.AdRequestJson;

public final class AdsBridge {
    public final AdBreakJson adsParser;
    public final Context context;
    public final EventMarker cuePointSetter;
    public final LifecycleEventDispatcher lifecycle;
    public final Handler handler;
    public final JsEvaluator jsEvaluator;
    public final ViewGroup container;
    public final ContextHolder playerHost;
    public final WebViewWatcher webViewWatcher;
    /**
     * Every shown task that uses the manager checks this for null first, so calls made before it
     * is set are dropped, not queued.
     */
    public ImaAdManager adsManager;
    public final AdErrorHandler errorListener;
    public VideoAdPlayerImpl adPlayer;
    /**
     * Replaced with fresh settings on each init call.
     */
    public ImaSdkSettings sdkSettings;
    public final PlayerHook playerFactory;
    public final EventBridge pluginConfig;
    /**
     * Updated by AdsRequestTask after each successful request, and read by AdErrorHandler to
     * forward ad errors.
     */
    public ImaAdSession adsListener;
    public final PlaybackModel adConfig;
    public final EventTypeBound<ViewableEvent> adsLoaderHolder;
    public final EventTypeBound<AdEvent> adPodHolder;
    public final AdRequestJson requestor;
    public final ImaSdkFactory sdkFactory;
    public final SetupListener activePlayerHolder;

    public AdsBridge(Context context, LifecycleEventDispatcher lifecycleEventDispatcher, AdBreakSource adBreakSource, final Handler handler, JsBridge jsEvaluator, ViewGroup viewGroup, ContextHolder playerHost, WebViewWatcher webViewWatcher, CookieSessionController playerHook, PlayerHost eventMarker, PlaybackState playerConfig, AdsLoaderSource eventTypeBound, AdEventDispatcher eventTypeBound2, AdRequestJson adRequestJson, AdBreakJson adBreakJson, ImaSdkFactory imaSdkFactory, SetupListener activePlayerHolder, EventBridge eventBridge) {
        this.context = context;
        this.lifecycle = lifecycleEventDispatcher;
        this.handler = handler;
        this.jsEvaluator = jsEvaluator;
        this.container = viewGroup;
        this.playerHost = playerHost;
        this.webViewWatcher = webViewWatcher;
        this.playerFactory = playerHook;
        this.cuePointSetter = eventMarker;
        this.adConfig = playerConfig;
        this.adsLoaderHolder = eventTypeBound;
        this.adPodHolder = eventTypeBound2;
        this.requestor = adRequestJson;
        this.adsParser = adBreakJson;
        this.sdkFactory = imaSdkFactory;
        this.activePlayerHolder = activePlayerHolder;
        this.pluginConfig = eventBridge;
        // Posted rather than run inline, so it runs on the handler's thread after this constructor
        // has returned.
        handler.post(new androidx.media3.exoplayer.audio.h_2(5, this, adBreakSource));
        this.errorListener = new AdErrorHandler(this);
    }

    /**
     * Builds one AdBreak per tag, each holding a single-element tag list and an empty offset, e.g.
     * tags {"a", "b"} give two breaks. They are passed with autoplay true, and are discarded when
     * no manager exists.
     */
    public final void playAdBreaks(String[] adTags, boolean isVmap) {
        ArrayList<AdBreak> breaks = new ArrayList<>(adTags.length);
        for (String tag : adTags) {
            String[] tags = {tag};
            AdBreak.Builder builder = new AdBreak.Builder();
            ArrayList adTagsArray = new ArrayList<>();
            Collections.addAll(adTagsArray, tags);
            builder.tag(adTagsArray);
            builder.offset("");
            breaks.add(builder.build());
        }
        ImaAdManager manager = this.adsManager;
        if (manager != null) {
            manager.setAdBreaks(isVmap, breaks, true);
        }
    }

    @JavascriptInterface
    public final void destroy() {
        // Posted like the other entry points, so it runs after any earlier posted work has
        // finished.
        this.handler.post(new androidx.media3.exoplayer.dash.b_2(this, 6));
    }

    @JavascriptInterface
    public final void discardAdBreak() {
        this.handler.post(new l1_2(this, 6));
    }

    @JavascriptInterface
    public final void init(String pluginVersion, String sdkVersion) {
        // The player version joins the two arguments with a slash, e.g. "1.2" and "3.4" become
        // "1.2/3.4".
        this.handler.post(() -> { this.sdkSettings = this.sdkFactory.createImaSdkSettings(); this.sdkSettings.setPlayerType("jwplayer"); this.sdkSettings.setPlayerVersion(pluginVersion + "/" + sdkVersion); });
    }

    @JavascriptInterface
    public final void mute(boolean mute) {
        this.handler.post(new MuteTask(this, mute));
    }

    @JavascriptInterface
    public final void pauseAd(boolean paused) {
        this.handler.post(new PauseAdTask(this, paused));
    }

    @JavascriptInterface
    public final void playAd(String[] adTags) {
        // The tags array is captured by the posted task and read only when it runs.
        this.handler.post(new androidx.media3.exoplayer.audio.b_2(4, this, adTags));
    }

    @JavascriptInterface
    public final void requestAds(String requestJson, boolean autoPlay) {
        // Parsing is deferred to AdsRequestTask, so malformed JSON fails on the handler thread,
        // not in the calling script.
        this.handler.post(new AdsRequestTask(this, requestJson, autoPlay));
    }

    @JavascriptInterface
    public final void requestVmap(String vmapRequestJson) {
        // The whole VMAP request string is treated as a single tag and played with isVmap true.
        this.handler.post(() -> playAdBreaks(new String[]{vmapRequestJson}, true));
    }

    @JavascriptInterface
    public final void setCues(float[] cues) {
        // Each cue time becomes a string through String.valueOf, e.g. 10.5f gives "10.5" and 30f
        // gives "30.0", and every cue is tagged as an advertisement. Unlike the other entry
        // points, this runs on the calling thread.
        ArrayList<CuePoint> cuePoints = new ArrayList<>(cues.length);
        for (float cue : cues) {
            String cueStr = String.valueOf(cue);
            cuePoints.add(new CuePoint(cueStr, null, "Advertisement", "ads"));
        }
        ((PlayerHost) this.cuePointSetter).setCues2(cuePoints);
    }

    @JavascriptInterface
    public final void skipAd() {
        // Checks both the wrapper and its inner SDK manager, because either can be null when skip
        // arrives.
        this.handler.post(() -> { if (this.adsManager != null && this.adsManager.adManager != null) this.adsManager.adManager.skip(); });
    }
}
