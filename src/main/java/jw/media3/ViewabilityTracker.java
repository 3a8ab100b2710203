/*
 * Tracks whether the player view is viewable by running a VisibilityChecker every 500 ms on a
 * Handler while the host is resumed. It pushes each change to registered listeners and to the web
 * player as a viewable script event. Lifecycle callbacks start and stop the polling, and on
 * ad-play and setup-ready events it re-sends the last known state.
 */
package jw.media3;

import android.os.Handler;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.concurrent.CopyOnWriteArraySet;

import app.event2.AutoplayEvent;
import app.event2.SourceEvent;
import app.player.event.AdEvent;
import app.player.event.SetupEvent;
import bridge.EventBridge;
import callbacks2.BufferListener;
import callbacks2.ReadyObserver;
import lifecycle.DestroyObserver;
import lifecycle.LifecycleEvent;
import lifecycle.LifecycleObserver;
import lifecycle.LifecycleObserver2;
import player.events.AdEventDispatcher;
import player.events.SetupDispatcher;
import playerview.EventRegistry;

public final class ViewabilityTracker implements LifecycleObserver, LifecycleObserver2, DestroyObserver, ReadyObserver, BufferListener {
    public final AdEventDispatcher eventSource;
    public Handler handler;
    /**
     * Null until the first check completes, so the event callbacks send nothing before then.
     */
    public Boolean lastViewable = null;
    public final EventBridge eventBridge;
    public final SetupDispatcher lifecycleSource;
    public final CopyOnWriteArraySet viewableListeners;
    public final EventRegistry eventRegistry;


    public final void notifyViewable(boolean z) {
        for (ViewabilityListener onViewableChanged : (CopyOnWriteArraySet<ViewabilityListener>) viewableListeners) {
            onViewableChanged.onViewableChanged(z);
        }
        // The flag is sent as 1 or 0, for example playerInstance.trigger('viewable', { "viewable":
        // 1 }); listeners are told before the script runs.
        String script = "trigger('viewable', { \"viewable\": " + (z ? 1 : 0) + " });";
        eventBridge.scriptRunner.evaluate("playerInstance." + script, true, true);
    }

    @Override
    public final void onPause() {
        // Removing every pending callback stops the polling loop, since each checker reschedules
        // itself.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        eventSource.removeListener(AdEvent.AD_PLAY, this);
        // Unregisters from both event sources so no further replays reach the tracker.
        lifecycleSource.removeListener(SetupEvent.READY, this);
    }

    @Override
    public final void onSourceEvent(SourceEvent sourceEvent) {
        Boolean bool = lastViewable;
        if (bool != null) {
            notifyViewable(bool.booleanValue());
        }
    }

    public ViewabilityTracker(LifecycleEventDispatcher lifecycleEventDispatcher, EventRegistry eventRegistry, EventBridge eventBridge, SetupDispatcher setupDispatcher, AdEventDispatcher adEventDispatcher) {
        this.viewableListeners = new CopyOnWriteArraySet();
        this.handler = null;
        this.eventRegistry = eventRegistry;
        this.eventBridge = eventBridge;
        this.lifecycleSource = setupDispatcher;
        this.eventSource = adEventDispatcher;
        // The Handler binds to the constructing thread's looper, so checks and script calls run on
        // that thread.
        Handler handler2 = new Handler();
        this.handler = handler2;
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        adEventDispatcher.addListener(AdEvent.AD_PLAY, this);
        setupDispatcher.addListener(SetupEvent.READY, this);
        // The first check runs 500 ms after construction, without waiting for a resume.
        handler2.postDelayed(new VisibilityChecker(this), 500);
    }

    @Override
    public final void onAutoplayEvent(AutoplayEvent autoplayEvent) {
        Boolean bool = lastViewable;
        if (bool != null) {
            notifyViewable(bool.booleanValue());
        }
    }

    @Override
    public final void onResume() {
        // Restarts polling after a pause, again after 500 ms.
        handler.postDelayed(new VisibilityChecker(this), 500);
    }

    public interface ViewabilityListener {
        void onViewableChanged(boolean z);
    }
}
