/*
 * Wraps a target object and an integer type in one Runnable so that several unrelated deferred
 * operations can share a single class. run() casts the target according to type and does one
 * thing: shows the soft keyboard for a view, restarts a hide animation and schedules its delayed
 * action, enqueues a keywords call, notifies consent, pauses a player, removes an aspect-ratio
 * layout, executes a deferred task or, for any other type, runs SDK initialization tasks and
 * reports the outcome. The target's runtime class must match the type, or the cast in run() throws
 * ClassCastException.
 */
package app.util3;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.ui.AspectRatioFrameLayout;

import ch.blick.news.ui.splash.SplashActivity;

import app.player.controller.Player;
import app.playback2.PlayerSurfaceController;
import app.playback2.ShutterPlayerSurfaceController;
import deferred.DeferredTask;
import keywords.KeywordsManager;
import ui.DelayedHideController;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.prebid.mobile.rendering.sdk.InitializationNotifier;
import org.prebid.mobile.rendering.sdk.SdkInitializer;
import org.prebid.mobile.rendering.sdk.StatusRequester;
import org.prebid.mobile.rendering.sdk.UserAgentFetcherTask;

public final class DeferredAction implements Runnable {
    /**
     * Selects the branch in run(); 0 to 6 have their own cases, and every other value, including
     * negatives, takes the initialization branch.
     */
    public final int type;
    public final Object target;

    public DeferredAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object target = this.target;
        switch (i) {
            case 0:
                View view = (View) target;
                InputMethodManager imm =
                        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 0);
                break;
            case 1:
                DelayedHideController hideController = (DelayedHideController) target;
                hideController.animator.start();
                hideController.handler.postDelayed(hideController.delayedAction, 2000L);
                break;
            case 2:
                KeywordsManager.Companion.enqueueKeywordsCall((Context) target);
                break;
            case 3:
                SplashActivity.notifyConsentSet((SplashActivity) target);
                break;
            case 4:
                ((Player) target).pause();
                break;
            case 5:
                // The cast is to the shutter subclass, so any other PlayerSurfaceController target
                // throws ClassCastException here.
                PlayerSurfaceController surfaceController = (ShutterPlayerSurfaceController) target;
                AspectRatioFrameLayout aspectRatioLayout =
                        surfaceController.aspectRatioLayout;
                // A null layout means there is nothing to detach, and the case ends without
                // calling the listener.
                if (aspectRatioLayout != null) {
                    surfaceController.eventListener.removeView(aspectRatioLayout);
                    break;
                }
                break;
            case 6:
                DeferredTask.execute((DeferredTask) target);
                break;
            default:
                InitializationNotifier initializationNotifier =
                        (InitializationNotifier) target;
                // Each run creates a new pool; three tasks share two threads, so one of them waits
                // in the queue until a thread frees up.
                ExecutorService service = Executors.newFixedThreadPool(2);
                try {
                    // Only StatusRequester's result is kept; the two tasks started with execute()
                    // report no result or failure back here.
                    final Future<String> futureCreativeTime = service.submit(new StatusRequester());
                    service.execute(new SdkInitializer.UserConsentFetcherTask());
                    service.execute(new UserAgentFetcherTask());
                    // shutdown() rejects new work but lets queued tasks finish, which
                    // awaitTermination below depends on to return true.
                    service.shutdown();

                    //Waiting for completion all tasks
                    boolean terminated = service.awaitTermination(10L, TimeUnit.SECONDS);
                    // awaitTermination returns false after 10 seconds with tasks still running;
                    // they are not cancelled, only reported as timed out.
                    if (!terminated) {
                        InitializationNotifier.a(
                                new androidx.media3.exoplayer.offline.a_2(
                                        7, initializationNotifier, "Terminated by timeout."
                                )
                        );
                    } else {
                        // The pool has terminated, so get() returns at once; if StatusRequester
                        // threw, get() throws ExecutionException, handled by the catch below.
                        String message = futureCreativeTime.get();
                        InitializationNotifier.a(
                                new androidx.media3.exoplayer.video.d_2(
                                        4, initializationNotifier, message
                                )
                        );
                    }
                    break;
                } catch (Exception e) {
                    // Also catches InterruptedException from awaitTermination; the full stack
                    // trace is appended to the reported message.
                    String message = "Exception during initialization: " +
                            Log.getStackTraceString(e);
                    InitializationNotifier.a(
                            new androidx.media3.exoplayer.offline.a_2(
                                    7, initializationNotifier, message
                            )
                    );
                    break;
                }

        }
    }
}
