/*
 * Decides when the player controls are shown or hidden, from ad, cast, playlist, pause and
 * user-interaction state. The constructor subscribes to the playback, playlist, ad and cast
 * dispatchers and to accessibility changes. Each callback updates the boolean flags and tells the
 * VisibilityListeners in listeners to show or hide, often skipping AdController or
 * PlayerViewModel. Auto-hide uses one tracked pendingHide runnable on handler: each scheduling
 * path removes the previous one before posting a new one after hideDelay. release undoes the bus
 * and accessibility registrations.
 */
package player.controls;

import android.os.Handler;
import android.view.accessibility.AccessibilityManager;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import app.dispatch.ActionRunnable;
import app.dispatch.CommandRunnable;
import app.dispatch.TaggedRunnable;

import app.event2.AdBreakEvent;
import app.event2.CastStateEvent;
import app.event2.ClickEvent;
import app.event2.FullscreenEvent;
import app.event2.NamedEvent;
import app.event2.PauseEvent;

import app.player.event.AdEvent;
import app.player.event.CastEvent;
import app.player.event.PlaybackEvent;
import app.player.event.PlaylistEvent;

import app.player.settings2.AdController;
import app.player.settings2.PlayerViewModel;

import callbacks2.AdBreakStartListener;
import callbacks2.AdBreakListener;
import callbacks.AdFinishedListener;
import callbacks2.BeforePlayListener;
import callbacks2.CastStateListener;
import callbacks.PauseListener;
import callbacks2.PlaylistCompleteListener;
import callbacks2.SetupErrorListener;

import tasks.DelayedRunnable;

import lifecycle.LifecycleEvent;
import lifecycle.LifecycleObserver;

import player.events.AdEventDispatcher;
import player.events.CastDispatcher;
import player.events.PlaybackDispatcher;
import player.events.PlaylistDispatcher;

import ads.AdClientType;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements the listener interfaces it registers under in its constructor; ControlsTag adds no
 * methods.
 */
public final class PlayerLifecycleHelper implements AccessibilityManager.AccessibilityStateChangeListener,
        LifecycleObserver, AdBreakStartListener, AdBreakListener, SetupErrorListener, PlaylistCompleteListener,
        AdFinishedListener, PauseListener, BeforePlayListener, CastStateListener, ControlsTag {

    public final Handler handler;
    public final PlaybackDispatcher playerEventBus;
    public final PlaylistDispatcher playlistEventBus;
    public final AdEventDispatcher adEventBus;
    public final CastDispatcher castEventBus;

    /**
     * The delayed task most recently posted here, kept so the next scheduling call or
     * setInteracting(true) can remove it from handler; it is not cleared afterwards, and
     * removeCallbacks on a task that already ran has no effect.
     */
    public Runnable pendingHide;

    /**
     * Gate read by showIfAllowed; set true by onAdStarted, onAdComplete and onCastStarted, and
     * false by onAdBreakEnd, onAdError, onPlaybackPaused and onAdFinished.
     */
    public boolean adPlaying;
    /**
     * True while the current ad client is IMA or IMA_DAI; while set, setInteracting(true)
     * reschedules a hide instead of hiding at once. Cleared at the end of onAdComplete.
     */
    public boolean imaAds = false;
    /**
     * While true, setInteracting(true) hides only AdController listeners; cleared by onAdComplete,
     * onAdFinished and onCastStarted.
     */
    public boolean vastActive;      // vast реклама
    /**
     * Mirrors the last playlist event; while true showIfAllowed does nothing and the end-of-ad
     * callbacks hide listeners.
     */
    public boolean playlistComplete;
    /**
     * Last value passed to setInteracting; showIfAllowed does nothing while it is true.
     */
    public boolean interacting;
    /**
     * Last value passed to setKeepVisible; makes the end-of-ad callbacks hide listeners and makes
     * showIfAllowed skip PlayerViewModel.
     */
    public boolean keepVisible;

    public final AccessibilityManager accessibilityManager;
    /**
     * Static, so one value is shared by every instance; onAccessibilityStateChanged switches it
     * between accessibleHideDelay and 2000 ms, and every posted hide task uses it.
     */
    public static int hideDelay = 2000;
    /**
     * Fallback of 5000 ms, replaced in the constructor by the platform's recommended timeout;
     * being static, a second instance passes the already-adjusted value as its starting point.
     */
    public static int accessibleHideDelay = 5000;

    /**
     * Filled by other code; each element is cast to VisibilityListener while iterating, so every
     * element must implement it.
     */
    public final ArrayList listeners = new ArrayList();

    /**
     * Setting true hides at once: with playlistComplete false only PlayerViewModel listeners get
     * onHideControls, and with it true every listener except AdController does. Setting false
     * cancels the tracked task and posts an ActionRunnable after hideDelay.
     */
    public final void setKeepVisible(boolean visible) {
        keepVisible = visible;
        if (visible) {  // Hide
            Iterator iterator = listeners.iterator();

            while(true) {
                while(true) {
                    while(true) {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        PlayerLifecycleHelper.VisibilityListener list = (PlayerLifecycleHelper.VisibilityListener)iterator.next();
                        // Example: listeners [PlayerViewModel, AdController, X] with
                        // playlistComplete false hides only the PlayerViewModel; X and
                        // AdController are skipped by this check.
                        if (!(list instanceof PlayerViewModel) && !playlistComplete) {
                            continue;
                        }

                        if (list instanceof AdController) {
                            continue;
                        }
                        list.onHideControls();
                    }
                }
            }
        } else {
            if (this.pendingHide != null) {
                this.handler.removeCallbacks(this.pendingHide);
            }

            this.pendingHide = new ActionRunnable(this, 10);
            this.handler.postDelayed(this.pendingHide, hideDelay);
        }
    }

    /**
     * When active and no IMA ad is running, the tracked task is removed without being replaced and
     * listeners are hidden at once, chosen by vastActive. Otherwise, whether inactive or active
     * during an IMA ad, a CommandRunnable is posted after hideDelay. Example: active true with
     * imaAds true takes the scheduling branch.
     */
    public final void setInteracting(boolean active) {
        interacting = active;
        if (active && !imaAds) {
            // Отменяем отложенную задачу, если она есть
            if (pendingHide != null) {
                handler.removeCallbacks(pendingHide);
            }

            Iterator iter;
            VisibilityListener listener;
            // При VAST прячем только контроллер рекламы
            if (vastActive) {
                iter = listeners.iterator();
                while(iter.hasNext()) {
                    listener = (VisibilityListener) iter.next();
                    if (listener instanceof AdController) {
                        listener.onHideControls();
                    }
                }
            } else { // иначе прячем всё, кроме контроллера рекламы
                iter = listeners.iterator();
                while(iter.hasNext()) {
                    listener = (VisibilityListener) iter.next();
                    if (!(listener instanceof AdController)) {
                        listener.onHideControls();
                    }
                }
            }

        } else {
            if (pendingHide != null) {
                handler.removeCallbacks(pendingHide);
            }
            pendingHide = new CommandRunnable(this, 8);
            handler.postDelayed(pendingHide, hideDelay);
        }

    }

    /**
     * Restarts the hide countdown with a TaggedRunnable, so repeated calls within hideDelay keep
     * pushing the hide back.
     */
    public final void scheduleHide() {
        // Отменяем предыдущую отложенную задачу
        if (pendingHide != null) {
            handler.removeCallbacks(pendingHide);
        }

        pendingHide = new TaggedRunnable(this, 5);
        handler.postDelayed(pendingHide, hideDelay);
    }

    /**
     * Static helper that takes the instance explicitly. It shows controls only while adPlaying is
     * true and neither interacting nor playlistComplete is; then every listener gets
     * onShowControls, except PlayerViewModel when keepVisible is set. Example: adPlaying and
     * keepVisible true, the others false, shows every listener but PlayerViewModel.
     */
    public static void showIfAllowed(final PlayerLifecycleHelper helper) {
        if (helper.adPlaying && !helper.interacting && !helper.playlistComplete) {
            Iterator iterator = helper.listeners.iterator();

            while(true) {
                while(iterator.hasNext()) {
                    PlayerLifecycleHelper.VisibilityListener handler = (PlayerLifecycleHelper.VisibilityListener)iterator.next();
                    if (helper.keepVisible && handler instanceof PlayerViewModel) {
                        continue;
                    }
                    handler.onShowControls();
                }

                return;
            }
        }
    }

    /**
     * Registers for ON_DESTROY and for eight bus events; the dispatchers decide which of the
     * listener methods each event reaches.
     */
    public PlayerLifecycleHelper(LifecycleEventDispatcher lifecycleObserver, Handler handler, PlaybackDispatcher playbackObserver, PlaylistDispatcher playlistObserver, AdEventDispatcher adEventsObserver, CastDispatcher castEvents, AccessibilityManager accessibilityManager) {
        this.handler = handler;
        this.playerEventBus = playbackObserver;
        this.playlistEventBus = playlistObserver;
        this.adEventBus = adEventsObserver;
        this.castEventBus = castEvents;
        this.accessibilityManager = accessibilityManager;
        // getRecommendedTimeoutMillis returns the user's preferred timeout for this content, or
        // the value passed in when the user has set none.
        accessibleHideDelay = accessibilityManager.getRecommendedTimeoutMillis(accessibleHideDelay, 5);
        lifecycleObserver.addObserver(LifecycleEvent.ON_DESTROY, this);
        // Applied before registering for changes, so hideDelay already matches the current
        // accessibility state when the first hide is scheduled.
        this.onAccessibilityStateChanged(accessibilityManager.isEnabled());
        accessibilityManager.addAccessibilityStateChangeListener(this);
        playbackObserver.addListener(PlaybackEvent.PLAY, this);
        playbackObserver.addListener(PlaybackEvent.ERROR, this);
        playbackObserver.addListener(PlaybackEvent.PAUSE, this);
        playbackObserver.addListener(PlaybackEvent.IDLE, this);
        playlistObserver.addListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        adEventsObserver.addListener(AdEvent.AD_BREAK_START, this);
        adEventsObserver.addListener(AdEvent.AD_BREAK_END, this);
        castEvents.addListener(CastEvent.CAST, this);
    }

    /**
     * Only tasks posted after the switch use the new delay; tasks already on handler keep their
     * timing.
     */
    @Override
    public final void onAccessibilityStateChanged(boolean newState) {
        if (newState) {
            hideDelay = accessibleHideDelay;
            return;
        }

        hideDelay = 2000;
    }

    /**
     * Marks an ad as playing, records the ad client kind and shows every listener without
     * filtering. Example: IMA_DAI gives vastActive false and imaAds true; VAST gives vastActive
     * true and imaAds false.
     */
    @Override
    public final void onAdStarted(ClickEvent event) {
        adPlaying = true;
        boolean isVast = event.adClient == AdClientType.VAST;
        this.vastActive = isVast;
        this.imaAds = event.adClient == AdClientType.IMA || event.adClient == AdClientType.IMA_DAI;
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            VisibilityListener listener = (VisibilityListener)iterator.next();
            listener.onShowControls();
        }

    }

    /**
     * Clears adPlaying and hides only when keepVisible or playlistComplete is set. With
     * playlistComplete every listener hides, AdController included; with only keepVisible,
     * PlayerViewModel and AdController are skipped.
     */
    @Override
    public final void onAdBreakEnd() {
        adPlaying = false;
        if (keepVisible || playlistComplete) {
            Iterator iterator = this.listeners.iterator();

            while(true) {
                while(true) {
                    while(true) {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        VisibilityListener listener = (VisibilityListener)iterator.next();
                        if (!playlistComplete && (listener instanceof  PlayerViewModel || listener instanceof  AdController)) {
                            continue;
                        }
                        listener.onHideControls();
                    }
                }
            }
        }
    }

    /**
     * Clears adPlaying; when keepVisible or playlistComplete is set, every listener except
     * AdController hides, whichever flag opened the gate.
     */
    @Override
    public final void onAdError(NamedEvent event) {
        adPlaying = false;
        if (keepVisible || playlistComplete) {
            Iterator iterator = listeners.iterator();

            while(true) {
                while(true) {
                    while(true) {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        VisibilityListener list = (VisibilityListener)iterator.next();

                        if (list instanceof AdController) {
                            continue;
                        }
                        list.onHideControls();
                    }
                }
            }
        }
    }

    /**
     * Same gate and the same hide as onAdError.
     */
    @Override
    public final void onPlaybackPaused(PauseEvent event) {
        adPlaying = false;
        if (keepVisible || playlistComplete) {
            Iterator iterator = listeners.iterator();

            while(true) {
                while(true) {
                    while(true) {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        VisibilityListener listener = (VisibilityListener)iterator.next();
                        if (listener instanceof AdController) {
                            continue;
                        }
                        listener.onHideControls();
                    }
                }
            }
        }
    }

    /**
     * Unlike the other end-of-ad callbacks, this sets adPlaying true and hides every
     * non-AdController listener without any gate.
     */
    @Override
    public final void onAdComplete(AdBreakEvent event) {
        adPlaying = true;
        vastActive = false;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            VisibilityListener list = (VisibilityListener)iterator.next();
            if (list instanceof AdController) {
                continue;
            }
            list.onHideControls();
        }

        // Cleared only after the loop, so listeners reading imaAds during onHideControls still see
        // the previous value.
        imaAds = false;
    }

    /**
     * Also clears vastActive; otherwise the same gate and hide as onAdError.
     */
    @Override
    public final void onAdFinished() {
        adPlaying = false;
        vastActive = false;
        if (keepVisible || playlistComplete) {
            Iterator iterator = listeners.iterator();

            while(true) {
                while(true) {
                    while(true) {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        VisibilityListener list = (VisibilityListener)iterator.next();
                        if (list instanceof AdController) {
                            continue;
                        }
                        list.onHideControls();
                    }
                }
            }
        }
    }

    /**
     * Sets adPlaying, clears vastActive and restarts the countdown with a DelayedRunnable instead
     * of hiding at once.
     */
    @Override
    public final void onCastStarted(CastStateEvent event) {
        adPlaying = true;
        vastActive = false;
        if (pendingHide != null) {
            handler.removeCallbacks(pendingHide);
        }

        pendingHide = new DelayedRunnable(this, 3);
        handler.postDelayed(pendingHide, hideDelay);
    }

    /**
     * event.active becomes playlistComplete. True hides every non-AdController listener at once;
     * false restarts the countdown with the same DelayedRunnable as onCastStarted.
     */
    @Override
    public final void onPlaylistStateChanged(FullscreenEvent event) {
        boolean completed = event.active;
        playlistComplete = completed;
        if (completed) {
            Iterator iterator = this.listeners.iterator();

            while(true) {
                while(true) {
                    VisibilityListener handler;
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        handler = (VisibilityListener)iterator.next();
                    } while(handler instanceof AdController);

                    handler.onHideControls();
                }
            }
        } else {
            if (this.pendingHide != null) {
                this.handler.removeCallbacks(this.pendingHide);
            }

            this.pendingHide = new DelayedRunnable(this, 3);
            this.handler.postDelayed(this.pendingHide, hideDelay);
        }

    }

    /**
     * Contract for the elements of listeners; instanceof checks single out PlayerViewModel and
     * AdController, which receive these calls only if their classes implement it.
     */
    public interface VisibilityListener {
        void onShowControls();

        void onHideControls();
    }

    /**
     * Removes the eight bus subscriptions and the accessibility listener added by the constructor.
     */
    @Override
    public final void release() {
        playerEventBus.removeListener(PlaybackEvent.PLAY, this);
        playerEventBus.removeListener(PlaybackEvent.ERROR, this);
        playerEventBus.removeListener(PlaybackEvent.PAUSE, this);
        playerEventBus.removeListener(PlaybackEvent.IDLE, this);
        playlistEventBus.removeListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        adEventBus.removeListener(AdEvent.AD_BREAK_START, this);
        adEventBus.removeListener(AdEvent.AD_BREAK_END, this);
        castEventBus.removeListener(CastEvent.CAST, this);
        accessibilityManager.removeAccessibilityStateChangeListener(this);
    }
}
