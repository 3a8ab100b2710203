/*
 * Builds the media playback component and the collaborators it needs from a single set of inputs.
 * The SDK bundle is split into an event bundle plus primary and secondary player bundles.
 * Trackers, ad timing, ad break handling and the cookie session controller are built from those
 * bundles, mostly from the primary one, and are then handed to a new MediaPlayable. As side
 * effects, the caller's plugin list receives the ad break handler and then the media playable, in
 * that order. The same playable instance is also returned to the caller.
 */
package app.player2;

import android.content.Context;
import android.os.Handler;

import app.player5.AdBreakTracker;

import app.player5.PlaybackState;

import cast.support.PlaybackBundle;

import cast2.CastSessionHolder;

import media.MediaPlayable;

import media.SourceFactory;

import com.google.android.gms.internal.ads.pk0_2;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl;

import app.serialization.PlaylistItemSerializer;

import events.parse.EventBundle;

import events.parse.PlayerBundle;

import playerview.PlayerView;

import java.util.ArrayList;

import metrics.Metrics;

import adbreak.AdFactors;

import adbreak.AdTimingTracker;

import adbreak.AdBreakHandler;

import adclock.DefaultAdClock;

import playerfactory.ExoPlayerFactory;

import session.CookieSessionController;

import tracking.TrackingListener;

import performance.PerformanceTracker;

import adsettings.AdSettingsHolder;

import metricshook.AdMetricsHook;

import playertracking.AdCallbacks;

import playertracking.PlayerTracker;

import callbacks.PlayerCallback;

public final class PlayerComponentFactory {

  public static MediaPlayable create(
          LifecycleEventDispatcher eventDispatcher,
          Handler handler,
          Context context,
          PlayerView view,
          ExoPlayerSettingImpl googlePlayerConfig,
          PlaybackBundle sdkBundle,
          PlaybackState playbackState,
          AdFactors loadParams,
          AdSettingsHolder adParams,
          Metrics metrics,
          boolean localPlayback,
          ArrayList plugins,
          PlayerCallback callback,
          SourceFactory mediaSourceFactory,
          AdCallbacks taskCallback,
          pk0_2 adTaskFactory,
          AdMetricsHook uiBinder) {

        // Obtained from a static call and passed unchanged to MediaPlayable.
        PlaylistItemSerializer mediaSourceProviderFactory =
                androidx.appcompat.widget.o_2.E();
        // Built from the context and used only as the MediaPlayable's first argument.
        CastSessionHolder castSessionHolder = new CastSessionHolder(context);

        // These three casts require the bundle fields to hold exactly these types. A null
        // secondary bundle would fail when its trackers are read below.
        EventBundle eventBundle = (EventBundle) sdkBundle.eventBundle;
        PlayerBundle newDetailsBundle = (PlayerBundle) sdkBundle.primaryBundle;
        PlayerBundle secondaryBundle = (PlayerBundle) sdkBundle.secondaryBundle;

        // Primary trackers come first and secondary trackers second; the tracker receives them in
        // that order.
        final PlayerTracker[] _trackers = {
                newDetailsBundle.trackers,
                secondaryBundle.trackers
                };

        // Ad provider, cache and settings come only from the primary bundle.
        AdBreakTracker adBreakTracker =
                new AdBreakTracker(handler, _trackers, newDetailsBundle.adProvider, newDetailsBundle.adCache, newDetailsBundle.adSettings);

        ExoPlayerFactory exoPlayerFactory =
                new ExoPlayerFactory(context, view, handler, playbackState);

        // Takes data sources from both bundles and everything else from the primary one. The same
        // instance is shared by the ad break handler and the playable.
        AdTimingTracker adTimingTracker = new AdTimingTracker(newDetailsBundle.dataSource, secondaryBundle.dataSource, newDetailsBundle.encryptor, newDetailsBundle.adSettings, newDetailsBundle.adCache);

        // Each call gets a fresh DefaultAdClock, so clocks are never shared between players.
        AdBreakHandler adBreakHandler =
                new AdBreakHandler(
                        newDetailsBundle.loader,
                        newDetailsBundle.trackers,
                        adTimingTracker,
                        metrics,
                        new DefaultAdClock()
                        );
        // Registered before the playable, so it precedes it in the caller's plugin list.
        plugins.add(adBreakHandler);

        // Ties the view, handler, playback state, player factory and primary bundle sources into
        // one session controller, which becomes the playable's session.
        CookieSessionController sessionKt =
                new CookieSessionController(
                        context,
                        eventDispatcher,
                        view,
                        handler,
                        playbackState,
                        googlePlayerConfig,
                        newDetailsBundle.adProvider,
                        newDetailsBundle.videoSource,
                        newDetailsBundle.pipSettings,
                        exoPlayerFactory,
                        adParams.adParams,
                        uiBinder
                        );

        TrackingListener pageInterface = new TrackingListener();

        PerformanceTracker performanceTracker = new PerformanceTracker();

        // Receives the negation of localPlayback, so this argument is true when playback is not
        // local. It also gets both bundles' adsEnabled flags, primary first.
        MediaPlayable mediaPlayable =
                new MediaPlayable(
                        castSessionHolder,
                        eventDispatcher,
                        handler,
                        sessionKt,
                        playbackState,
                        eventBundle.mediator,
                        adParams,
                        adBreakHandler,
                        eventBundle.sink,
                        eventBundle.source,
                        mediaSourceProviderFactory,
                        loadParams,
                        !localPlayback,
                        adTaskFactory,
                        pageInterface,
                        newDetailsBundle.adsEnabled,
                        secondaryBundle.adsEnabled,
                        adBreakTracker,
                        callback,
                        performanceTracker,
                        mediaSourceFactory,
                        taskCallback,
                        adTimingTracker
                        );

        // The caller's list now holds the same instance that is returned.
        plugins.add(mediaPlayable);

        return mediaPlayable;
    }
}
