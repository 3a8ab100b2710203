/*
 * One object implements four callback interfaces and routes each call by the kind code fixed at
 * construction, casting target to the type that code expects. Each interface reads only its own
 * codes: onLoadError uses 8, onRefresh uses 1, run uses 0, 2, 4 and 5, and any other value takes
 * that method's default branch. invoke ignores kind and always treats target as a PlaybackState. A
 * kind paired with the wrong target type fails with ClassCastException when the callback fires,
 * not when it is built.
 */
package app.consent2;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.functions.ThrowingAction;

import app.home.HomeFragment;

import app.welberex.WelbeRexViewModel;

import app.player.captions.ThumbnailCaptionProvider;

import app.refresh.RefreshableScreen;

import app.tracking.KeepAliveReporter;

import action.DossierViewModel;

import app.billing.BillingInitializer;

import billing2.BillingManager;

import player.engine.PlaybackState;
import player.engine.PlayerApi;
import player.engine.PlayerEngine;

import app.config.ConfigStore;

import player.related.RelatedErrorHandler;

import app.related.RelatedParser;
import app.related.UiScheduler;

/** Shared callback that forwards to one of several targets, chosen by {@code kind}. */
public final class CallbackDispatcher implements ThrowingAction, SwipeRefreshLayout.OnRefreshListener, RelatedParser.Callback, ConfigStore.Event {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.related.RelatedParser.Callback
    public final void onLoadError(UiScheduler uiScheduler) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 8:
                // Kind 8 only logs the failing source; the scheduler argument is not used on this
                // path.
                Log.e("JWPlayer", "Error loading webVttData for: " + ((ThumbnailCaptionProvider) obj).source);
                break;
            default:
                ((RelatedErrorHandler) obj).onLoadError(uiScheduler);
                break;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                ((RefreshableScreen) obj).reload();
                break;
            default:
                // Any kind other than 1 treats target as a HomeFragment, so a refresh dispatcher
                // must be built with kind 1 or a fragment.
                HomeFragment.handleRefresh((HomeFragment) obj);
                break;
        }
    }

    @Override // app.config.ConfigStore.Event
    public final void invoke(Object obj) {
        // Computes whether playback is active from the stored state and reports it to the listener
        // the event supplies.
        PlaybackState state = (PlaybackState) this.target;
        ((PlayerApi.Listener) obj).onIsPlayingChanged(PlayerEngine.isPlaying(state));
    }

    @Override // app.functions.ThrowingAction
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                CmpInitializer.onStartupCheckCompleted((CmpInitializer) obj);
                break;
            case 2:
                WelbeRexViewModel.sendInitialEvent((WelbeRexViewModel) obj);
                break;
            case 4:
                BillingInitializer.endBillingConnectionOnError((BillingManager) obj);
                break;
            case 5:
                DossierViewModel.refresh((DossierViewModel) obj);
                break;
            default:
                // The default branch expects target to be a String, so a kind such as 1 or 3
                // reaching run must carry the text to report.
                KeepAliveReporter.report((String) obj);
                break;
        }
    }
}
