/*
 * Connects a JavaScript player plugin to native IMA DAI stream handling. The @JavascriptInterface
 * methods init, requestStream, destroy, pauseAd and resumeAd do no work themselves; each posts a
 * task to the handler, so its effect happens later on the handler's thread in the order posted.
 * getPreviousCuePointForStreamTime instead answers at once on the calling thread, using the stream
 * manager held by listener. The constructor subscribes to setup events and queues an initial setup
 * task. applyAdConfig rebuilds the IMA SDK settings from each ad config, and RequestFinisher sends
 * stream-request results back into the page as a JavaScript call.
 */
package app.dai;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.LifecycleOwner;

import adpause.PauseAdTask;
import adplugin.AdBridgeListener;
import adplugin.AdConfigEvent;
import adrender.DefaultAdRenderer;
import ads.AdRenderer;
import app.dispatch3.CallbackRunnable;
import app.dispatch.TaskRunnable;
import app.player.event.PlaybackEvent;
import app.player.event.PlaylistEvent;
import app.player.event.SeekEvent;
import app.player.event.SetupEvent;
import loading.ConfigLoadTask;
import app.serialization.ImaDaiSettingsJson;
import setup.BridgeSetup;
import streamrequest.StreamRequestTask;

import com.google.ads.interactivemedia.v3.api.CuePoint;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.StreamManager;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.configuration.ads.dai.ImaDaiAdvertisingConfig;

import imasdk.ImaSettingsFactory;

import js.PluginHost;

import logging.PlayerLogger;

import lombok.RequiredArgsConstructor;

import org.json.JSONException;
import org.json.JSONObject;

import eventbus.EventSource;
import eventbus.PlaybackEventDispatcher;
import eventbus.PlaylistEventDispatcher;
import eventbus.SeekEventDispatcher;
import eventbus.SetupEventDispatcher;

import control.DefaultPlaybackController;
import control.PlaybackController;

import stream.DefaultStreamRequester;
import stream.StreamRequester;

import web.PlayerWebController;
import web.PluginWebHost;
import web.WebController;

public final class DaiBridge implements AdBridgeListener {
    /**
     * Shared queue for the constructor's setup task and every posted JavaScript call, so those
     * tasks run one after another in posting order.
     */
    public final Handler handler;

    public final Context context;

    public final LifecycleOwner lifecycleOwner;

    public final EventSource<PlaybackEvent> playbackEvents;

    public final PluginHost pluginHost;

    public final EventSource<PlaylistEvent> playlistEvents;

    public final EventSource<SeekEvent> seekEvents;

    public final PlayerLogger logger;

    public final LifecycleEventDispatcher lifecycleDispatcher;

    public final AdRenderer adRenderer;

    public final StreamRequester streamRequester;

    public final ViewGroup container;

    public final WebController webController;

    public final PlaybackController playbackController;

    public final ImaDaiSettingsJson settingsJson;

    /**
     * Replaced on every applyAdConfig call; stays null unless the latest config matched the first
     * branch there.
     */
    public ImaSdkSettings settings;

    /**
     * getPreviousCuePointForStreamTime reads its streamManager on every call, so this must be set
     * before the page asks for cue points.
     */
    public StreamSession listener;

    public DaiBridge(ViewGroup container, BridgeSetup bridgeSetup, Handler handler, Context context,
                     LifecycleEventDispatcher lifecycleDispatcher, PlayerWebController webController,
                     DefaultPlaybackController playbackController, PluginWebHost pluginHost,
                     PlaybackEventDispatcher playbackHelper, PlaylistEventDispatcher playlistHelper,
                     SeekEventDispatcher seekHelper, DefaultAdRenderer adRenderer,
                     DefaultStreamRequester streamRequester, ImaDaiSettingsJson settingsJson,
                     SetupEventDispatcher setupEvents, PlayerLogger logger, LifecycleOwner lifecycleOwner) {
        this.container = container;
        this.handler = handler;
        this.context = context;
        this.lifecycleDispatcher = lifecycleDispatcher;
        this.webController = webController;
        this.playbackController = playbackController;
        this.pluginHost = pluginHost;
        this.playbackEvents = playbackHelper;
        this.playlistEvents = playlistHelper;
        this.seekEvents = seekHelper;
        this.adRenderer = adRenderer;
        this.streamRequester = streamRequester;
        this.settingsJson = settingsJson;
        this.logger = logger;
        this.lifecycleOwner = lifecycleOwner;
        // Subscribes before the setup task is queued below, so the bridge is already registered by
        // the time that task runs.
        setupEvents.subscribe(SetupEvent.SETUP, this);
        // Posting rather than calling directly defers setup with bridgeSetup until after the
        // constructor returns and every field above is assigned.
        handler.post(new CallbackRunnable(5, this, bridgeSetup));
    }

    @Override
    public final void applyAdConfig(AdConfigEvent adConfigEvent) {
        // Cleared first so that a config of neither handled kind keeps no settings from an earlier
        // config.
        this.settings = null;
        com.jwplayer.pub.api.configuration.ads.AdvertisingConfig adConfig = adConfigEvent.playerConfig.advertisingConfig;
        if (adConfig instanceof com.jwplayer.api.a.a.a.c_2) {
            final com.jwplayer.api.a.a.a.c_2 imaAdvertisingTypeConfig = (com.jwplayer.api.a.a.a.c_2) adConfig;
            // Settings are built through the IMA SDK factory from the matched config; the early
            // return skips the DAI check below.
            settings = ImaSettingsFactory.create(ImaSdkFactory.getInstance(), imaAdvertisingTypeConfig.c);
            return;
        }
        // A DAI config leaves settings null, the same as any other unhandled config.
        if (adConfig instanceof ImaDaiAdvertisingConfig) {
            settings = null;
        }
    }

    @JavascriptInterface
    public final void init() {
        handler.post(new androidx.core.app.a_2(this, 8));
    }

    @JavascriptInterface
    public final void requestStream(String imaUrl, String callbackUrl) {
        handler.post(new StreamRequestTask(this, 3, imaUrl, callbackUrl));
    }

    @JavascriptInterface
    public final void destroy() {
        handler.post(new TaskRunnable(this, 5));
    }

    @JavascriptInterface
    public final void pauseAd(boolean fromAd) {
        handler.post(new PauseAdTask(this, 3));
    }

    @JavascriptInterface
    public final void resumeAd() {
        handler.post(new ConfigLoadTask(this, 7));
    }

    /**
     * Answers directly on the calling thread, because a posted task could not return a value to
     * the page. Returns an empty string when there is no stream manager, no cue point before secs,
     * or that cue point is already played. Otherwise an unplayed break from 30.0 to 60.0 seconds
     * comes back as a JSON object with those values under start and end.
     */
    @JavascriptInterface
    public final String getPreviousCuePointForStreamTime(int secs) {
        StreamManager streamManager = listener.streamManager;
        if (streamManager == null) {
            return "";
        }
        CuePoint previousCuePoint = streamManager.getPreviousCuePointForStreamTime(secs);
        if (previousCuePoint == null || previousCuePoint.isPlayed()) {
            return "";
        }
        JSONObject ret = new JSONObject();
        try {
            ret.put("start", previousCuePoint.getStartTime());
            ret.put("end", previousCuePoint.getEndTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    /**
     * Reports a finished stream request to the page through the bridge's plugin host; Lombok
     * generates the constructor that takes the bridge.
     */
    @RequiredArgsConstructor
    public static final class RequestFinisher {
        public final DaiBridge bridge;

        /**
         * Maps the numeric format to the name the page expects: 0 gives ism, 1 mpd, 2 hls, and any
         * other value gives other. For format 2, playable true and URL u, the page receives
         * finishedDaiRequest('u', true, 'hls');.
         */
        public final void sendFinished(StreamInfo info) {
            String format;
            int formatId = info.format;
            if (formatId == 0) {
                format = "ism";
            } else if (formatId == 1) {
                format = "mpd";
            } else if (formatId != 2) {
                format = "other";
            } else {
                format = "hls";
            }
            String url = info.url;
            // A null URL skips escaping and is appended as the text null inside the quotes.
            if (url != null) {
                // Keep the URL inside the single-quoted JavaScript string
                url = url.replace("\\", "\\\\").replace("'", "\\'");
            }
            PluginHost host = bridge.pluginHost;
            host.evaluate(new StringBuilder("playerInstance.plugins.daiPluginSdk.finishedDaiRequest('")
                    .append(url)
                    .append("', ")
                    .append(info.playable)
                    .append(", '")
                    .append(format)
                    .append("');")
                    .toString(), true, true);
        }
    }
}
