/*
 * Connects the Cast framework to the JS player in a WebView. Session callbacks arrive through
 * CastSessionListener, which sets castStarted and calls startCasting, resumeCasting or stopCasting
 * in playerInstance.plugins.casting. Lifecycle events send onBackgrounded(true) on pause and stop,
 * and onBackgrounded(false) on resume. The @JavascriptInterface methods are called from script:
 * queries go to HandlerCall with mainHandler and return its get() result, while listener changes
 * are only posted to mainHandler.
 */
package cast.bridge;

import adbridge.AdBridgeListener;
import adbridge.AdConfigEvent;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import app.dispatch.CommandRunnable;
import app.player.event.SetupEvent;
import app.startup.TaskCallbacks;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import errors.ErrorReporter;

import jsapi.UrlProvider;

import jsengine.JsEvaluator;

import lifecycle.DestroyObserver;
import lifecycle.LifecycleEvent;
import lifecycle.LifecycleObserver;
import lifecycle.LifecycleObserver2;
import lifecycle.ReleaseObserver;

import player.events.SetupDispatcher;

import threading.HandlerCall;

import vast.VastContext;

public final class CastPlugin implements
    AdBridgeListener,
    LifecycleObserver,
    LifecycleObserver2,
    DestroyObserver,
    ReleaseObserver {

    public final com.google.android.gms.cast.framework.CastContext sessionManager;
    public final androidx.mediarouter.media.MediaRouter mediaController;
    public final UrlProvider jsBridge;
    /**
     * True from a started or resumed session until that session ends or a start or resume fails;
     * onSetup reads it.
     */
    public boolean castStarted;
    public final Handler mainHandler;
    public final ErrorReporter errorReporter;
    public final CastPluginListener sessionManagerListener;
    public final CastSessionListener sessionListener;

    /**
     * When a route is unselected, the current session is ended with stopCasting true, so the
     * receiver stops playback too.
     */
    public final androidx.mediarouter.media.MediaRouter.Callback managerCallback = new androidx.mediarouter.media.MediaRouter.Callback() {
        @Override
        public final void onRouteUnselected(androidx.mediarouter.media.MediaRouter router, androidx.mediarouter.media.MediaRouter.RouteInfo route, int reason) {
            CastPlugin.this.sessionManager.getSessionManager().endCurrentSession(true);
        }
    };

    public CastPlugin(com.google.android.gms.cast.framework.CastContext sessionManager,
        androidx.mediarouter.media.MediaRouter mediaController,
        UrlProvider jsBridge,
        Handler mainHandler,
        LifecycleEventDispatcher lifecycleDispatcher,
        SetupDispatcher setupDispatcher,
        ErrorReporter errorReporter,
        VastContext vastContext) {
        this.castStarted = false;
        this.sessionManager = sessionManager;
        this.mediaController = mediaController;
        this.jsBridge = jsBridge;
        this.mainHandler = mainHandler;
        this.errorReporter = errorReporter;

        // Queued on mainHandler rather than run inline.
        this.mainHandler.post(new androidx.media3.exoplayer.audio.h_2(4, this, vastContext));
        this.sessionManagerListener = new CastPluginListener(this);
        setupDispatcher.addListener(SetupEvent.SETUP, this);
        this.sessionListener = new CastSessionListener(this);
        // getSessionManager() may be null here. In that case no session is assumed and
        // resumeCasting is not sent.
        com.google.android.gms.cast.framework.Session session = this.sessionManager.getSessionManager() == null ? null : this.sessionManager.getSessionManager().getCurrentSession();
        boolean hasActiveSession = session != null && !session.d();
        // If a current session exists and its d() returns false, the JS side is told to resume
        // casting during construction.
        if (hasActiveSession) {
            ((JsEvaluator) jsBridge.evaluator).evaluate("playerInstance.plugins.casting.resumeCasting();", true, true);
        }
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_STOP, this);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
    }

    @Override
    public final void onDestroy() {
        sessionManager.getSessionManager().e(sessionListener);
    }

    @Override
    public final void onStop() {
        // onStop and onPause post the same runnable, so a pause followed by a stop sends
        // onBackgrounded(true) twice.
        mainHandler.post(new BackgroundRunnable(this));
    }

    @Override
    public final void onResume() {
        // TaskRunnable kind 0 with false calls setBackgrounded(this, false).
        mainHandler.post(new TaskRunnable(0, this, false));
    }

    @Override
    public final void onPause() {
        mainHandler.post(new BackgroundRunnable(this));
    }

    /**
     * Concatenating the boolean gives the literal true or false, for example
     * playerInstance.plugins.casting.onBackgrounded(false);
     */
    public static void setBackgrounded(CastPlugin plugin, boolean z) {
        ((JsEvaluator) plugin.jsBridge.evaluator).evaluate("playerInstance.plugins.casting.onBackgrounded(" + z + ");", true, true);
    }

    @Override
    public final void onSetup(AdConfigEvent event) {
        // If a session started or resumed before setup, startCasting is sent again when setup
        // arrives.
        if (castStarted) {
            ((JsEvaluator) jsBridge.evaluator).evaluate("playerInstance.plugins.casting.startCasting();", true, true);
        }
    }

    @JavascriptInterface
    public final void addSessionManagerListener() {
        // Registration is only posted: it happens later on mainHandler's thread, and the script
        // call does not wait for it.
        mainHandler.post(() -> sessionManager.getSessionManager().addSessionManagerListener(sessionListener));
    }

    @JavascriptInterface
    public final boolean isAvailable() {
        // The result is unboxed to boolean, so a null from get() would throw NullPointerException.
        return (Boolean) new HandlerCall<>(mainHandler, new androidx.media3.exoplayer.analytics.h_2(this, 13)).get();
    }

    @JavascriptInterface
    public final boolean isActive() {
        // True only for a non-null current cast session that reports isConnected. The session is
        // fetched twice, both times inside the handler call.
        return (Boolean) new HandlerCall<>(mainHandler, () -> sessionManager.getSessionManager().getCurrentCastSession() != null && sessionManager.getSessionManager().getCurrentCastSession().isConnected()).get();
    }

    @JavascriptInterface
    public final String getDeviceName() {
        return (String) new HandlerCall<>(mainHandler, new androidx.media3.exoplayer.offline.e_2(this, 7)).get();
    }

    @JavascriptInterface
    public final String getMediaClientCurrentItemJsonString() {
        return (String) new HandlerCall<>(mainHandler, new TaskCallbacks(this, 5)).get();
    }

    @JavascriptInterface
    public final void removeSessionManagerListener() {
        // Like addSessionManagerListener, this only queues work and returns at once.
        mainHandler.post(new CommandRunnable(this, 5));
    }
}
