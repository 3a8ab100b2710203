/*
 * Connects the controls overlay to casting. CastRouteCallback reacts to route changes by calling
 * refreshRoutes, which publishes the available cast routes, and CastSessionListener writes
 * deviceName and connectionState as remote sessions change. setActive starts or stops route
 * discovery and pauses or resumes local playback around the cast menu. Most work runs only when
 * both mediaRouter and sessionManager are non-null and the CHROMECAST feature is available.
 */
package app.player.settings2;

import android.os.RemoteException;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.internal.measurement.f1_2;
import com.jwplayer.pub.api.configuration.PlayerConfig;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsClient;
import app.castsession.RemoteSession;
import app.castsession.RemoteSessionManager;
import app.castsession.RemoteSessionProxy;
import app.event2.CastStateEvent;
import app.mediarouter.CastMediaInfo;
import app.mediarouter.CastMediaInfo.CastDevice2;
import app.mediarouter.RouteSelector;
import app.mediarouter.RouteSelector.Builder;
import app.player.api.PlaybackController;
import app.player.api.PlaybackControllerImpl;
import player.controls.PlayerLifecycleHelper;
import player.controls.VisibilityCallback;
import player.events.ControlsDispatcher;
import player.events.PlaybackDispatcher;
import app.player.event.PlaybackEvent;
import app.player.features.FeatureChecker;
import app.player.features.OptionalFeature;
import app.player.model.CastConnectionState;
import app.player5.PlaybackModel;
import app.player5.PlaybackState;
import app.playback.PlayerState;

import callbacks2.BeforePlayListener;
import callbacks2.CastObserver;

public final class CastController extends ControlsPresenter implements CastObserver, BeforePlayListener {
    public final MutableLiveData<CastConnectionState> connectionState;
    public final MutableLiveData<String> deviceName;
    public RemoteSessionManager sessionManager;
    public RouteSelector routeSelector;
    public final AnalyticsClient analytics;
    public final MutableLiveData<Boolean> castAvailable;
    /**
     * A list supplied by the caller and kept by reference, so release clears the caller's own
     * list.
     */
    public List<VisibilityCallback> callbacks;
    public CastRouteCallback routeCallback;
    public final MutableLiveData<List<CastDevice2>> routes;
    public CastSessionListener sessionListener;
    public PlaybackDispatcher eventBus;
    public CastMediaInfo mediaRouter;
    public final PlaybackController playbackSink;
    public PlaybackModel playerState;
    /**
     * The player state sampled when the overlay is activated; it is used to decide whether to
     * resume on deactivation.
     */
    public PlayerState playbackState;
    public PlayerLifecycleHelper adScheduler;

    /**
     * The listener, route callback and selector exist only when the CHROMECAST feature is
     * available; otherwise they stay null.
     */
    public CastController(ControlsDispatcher controlsDispatcher, PlaybackController playbackController, PlaybackState playbackState, ArrayList arrayList, PlayerLifecycleHelper playerLifecycleHelper, CastMediaInfo castMediaInfo, RemoteSessionManager remoteSessionManager, PlaybackDispatcher playbackDispatcher, AnalyticsClient analyticsClient) {
        super(controlsDispatcher);
        this.playbackSink = playbackController;
        this.playerState = playbackState;
        this.callbacks = arrayList;
        this.adScheduler = playerLifecycleHelper;
        this.mediaRouter = castMediaInfo;
        this.sessionManager = remoteSessionManager;
        this.eventBus = playbackDispatcher;
        this.analytics = analyticsClient;
        OptionalFeature chromecast = OptionalFeature.CHROMECAST;
        // Availability is resolved lazily and cached on the feature
        if (!chromecast.available) {
            chromecast.available = FeatureChecker.isAvailable(chromecast.dependency);
        }
        if (chromecast.available) {
            this.sessionListener = new CastSessionListener(this);
            this.routeCallback = new CastRouteCallback(this);
            Builder builder = new Builder();
            // Route discovery is limited to routes in the remote-playback control category.
            builder.addControlCategory("android.media.intent.category.REMOTE_PLAYBACK");
            this.routeSelector = builder.build();
        }
        this.castAvailable = new MutableLiveData<>();
        this.routes = new MutableLiveData<>();
        this.deviceName = new MutableLiveData<>();
        this.connectionState = new MutableLiveData<>();
        String sessionId = null;
        this.routes.setValue(null);
        this.deviceName.setValue(null);
        if ((this.mediaRouter == null || this.sessionManager == null) ? false : true) {
            if (!chromecast.available) {
                chromecast.available = FeatureChecker.isAvailable(chromecast.dependency);
            }
            if (chromecast.available) {
                this.sessionManager.addListener(this.sessionListener);
                RemoteSession session = this.sessionManager.getCurrentSession();
                // A session that is already connected is fed through onSessionStarted, so
                // deviceName and connectionState reflect it from construction on.
                if (session != null && session.isConnected()) {
                    CastSessionListener listener = this.sessionListener;
                    // Throws unless called on the main thread, so construction must happen there
                    // whenever a connected session exists.
                    com.google.android.gms.common.internal.Preconditions.checkMainThread("Must be called from the main thread.");
                    RemoteSessionProxy proxy = session.proxy;
                    if (proxy != null) {
                        try {
                            // If the remote call fails, the exception is logged and sessionId
                            // stays null.
                            sessionId = proxy.zzi();
                        } catch (RemoteException e) {
                            Object[] args = {"getSessionId", RemoteSessionProxy.class.getSimpleName()};
                            RemoteSession.logger.debug(e, "Unable to call %s on %s.", args);
                        }
                    }
                    listener.onSessionStarted(session, sessionId);
                }
            }
        }
    }

    @Override
    public final void attach(PlayerConfig playerConfig) {
        super.attach(playerConfig);
        this.eventBus.addListener(PlaybackEvent.IDLE, this);
        this.eventBus.addListener(PlaybackEvent.PLAY, this);
    }

    @Override
    public final void detach() {
        super.detach();
        this.eventBus.removeListener(PlaybackEvent.IDLE, this);
        this.eventBus.removeListener(PlaybackEvent.PLAY, this);
    }

    @Override
    public final void release() {
        super.release();
        this.playerState = null;
        this.eventBus = null;
        this.adScheduler = null;
        this.callbacks.clear();
        this.callbacks = null;
        if ((this.mediaRouter == null || this.sessionManager == null) ? false : true) {
            this.mediaRouter.removeCallback(this.routeCallback);
            this.sessionManager.removeListener(this.sessionListener);
        }
        this.mediaRouter = null;
        this.sessionManager = null;
        this.routeSelector = null;
        this.routeCallback = null;
        this.sessionListener = null;
    }

    @Override
    public final void setActive(Boolean bool) {
        if ((this.mediaRouter == null || this.sessionManager == null) ? false : true) {
            boolean z;
            // A null request counts as deactivation.
            if (bool != null) {
                z = bool.booleanValue();
            } else {
                z = false;
            }
            if (z) {
                if ((this.mediaRouter == null || this.sessionManager == null) ? false : true) {
                    // Registers the route callback for the selector built in the constructor.
                    this.mediaRouter.addCallback(this.routeSelector, this.routeCallback, 1);
                }
            } else {
                this.mediaRouter.removeCallback(this.routeCallback);
            }
            super.setActive(Boolean.valueOf(z));
            f1_2.l(this.callbacks, z);
            // The player state is sampled only on activation. Playback pauses when that state is
            // PLAYING and no cast session is CONNECTED.
            if (z && (this.playbackState = ((PlaybackState) this.playerState).state) == PlayerState.PLAYING && this.connectionState.getValue() != CastConnectionState.CONNECTED) {
                ((PlaybackControllerImpl) this.playbackSink).pause();
            }
            // Deactivation resumes only if the sampled state was PLAYING. It then clears the
            // sample, so a repeated deactivation does not resume again.
            if (!z && this.playbackState == PlayerState.PLAYING) {
                this.playbackState = null;
                ((PlaybackControllerImpl) this.playbackSink).resume();
            }
            // Passes the same activation flag to the lifecycle helper.
            this.adScheduler.setInteracting(z);
            return;
        }
        super.setActive(Boolean.valueOf(false));
        f1_2.l(this.callbacks, false);
        this.adScheduler.setInteracting(false);
    }

    @Override
    public final void onBeforePlay() {
    }

    @Override
    public final void onCastStateChanged(CastStateEvent castStateEvent) {
        if (!((this.mediaRouter == null || this.sessionManager == null) ? false : true)) {
            return;
        }
        this.castAvailable.setValue(Boolean.TRUE);
    }

    /**
     * Called by CastRouteCallback on every route change. Each call rebuilds the route list from
     * CastMediaInfo.getRoutes().
     */
    public static void refreshRoutes(CastController castController) {
        if (castController.mediaRouter != null && castController.sessionManager != null) {
            List routeList = CastMediaInfo.getRoutes();
            ArrayList<CastDevice2> arrayList = new ArrayList<>();
            // Keep only distinct routes that carry a cast device
            for (CastDevice2 castDevice2 : (List<CastDevice2>) routeList) {
                if (CastDevice.A(castDevice2.extras) != null) {
                    // Duplicates are detected by CastDevice2.equals.
                    if (!arrayList.contains(castDevice2)) {
                        arrayList.add(castDevice2);
                    }
                }
            }
            // The whole list is replaced, so observers always receive a complete, freshly filtered
            // list.
            castController.routes.setValue(arrayList);
        }
    }
}
