/*
 * Holds one shared answer to an ad entitlement check and hands it to waiting listeners. The state
 * moves from UNSTARTED to PENDING when ImaAdManager.setAdBreaks starts the check and queues
 * itself. It becomes COMPLETE when onCanPlayAdsResult stores the answer and posts one notification
 * per queued listener on the main handler. A destroy event clears the static instance.
 */
package ads.ima;

import android.os.Handler;

import com.google.android.gms.internal.atv_ads_framework.m4_2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AdLoadTracker implements CanPlayAdsListener, lifecycle.LifecycleObserver {
    public static AdLoadTracker instance = null;

    public final CopyOnWriteArraySet<CanPlayAdsListener> listeners;
    public final String adTagUrl;
    public boolean contentAvailable;
    public final Handler mainHandler;
    public DossierState state;

    public AdLoadTracker(LifecycleEventDispatcher lifecycleDispatcher, Handler mainHandler, m4_2 helper, String adTagUrl) {
        this.listeners = new CopyOnWriteArraySet<>();
        this.state = DossierState.UNSTARTED;
        this.contentAvailable = false;
        this.mainHandler = mainHandler;
        this.adTagUrl = adTagUrl;
        lifecycleDispatcher.addObserver(lifecycle.LifecycleEvent.ON_DESTROY, this);
    }

    @Override
    public final void onDestroy() {
        instance = null;
    }

    @Override // ads.ima.CanPlayAdsListener
    public final void onCanPlayAdsResult(boolean isAllowed) {
        // The answer and the COMPLETE state are stored before any post, so queued listeners and
        // callers that arrive later through setAdBreaks see the same value.
        this.contentAvailable = isAllowed;
        this.state = DossierState.COMPLETE;
        Iterator<CanPlayAdsListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            this.mainHandler.post(new androidx.media3.exoplayer.offline.a_2(5, this, it.next()));
        }
    }

    public enum DossierState {
        UNSTARTED,
        PENDING,
        COMPLETE
    }
}
