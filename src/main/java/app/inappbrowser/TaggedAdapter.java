/*
 * Bundles many single-method callback interfaces into one class: each instance holds an int kind
 * and a payload object, and whichever interface method is called casts the payload to the type it
 * expects and forwards the call. Only run and invoke read kind; every other method assumes the
 * payload already has the right type for that callback. The creator must therefore pair kind and
 * payload with the interface the instance will be called through, or the cast fails with
 * ClassCastException when the callback fires. Both fields are final, so an instance never changes
 * after construction.
 */
package app.inappbrowser;

import android.util.Log;
import android.view.Display;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.imagegallery3.ImageGalleryImageView;
import app.startup.AppStartupUseCase;
import billing.subscription.SubscriptionManager;
import callbacks.PairCallback;
import callbacks.TapCallback;
import callbacks.TripleCallback;
import cast.bridge.CastSession;
import cast.media.MediaQueue;
import cast.media.RemoteMediaClient;
import cast.session.ActiveCastSession;
import changesubscription.ChangeSubscriptionViewModel;
import combining.ResultCombiner;
import composer.ComposerEvent;
import cytefen.EventBase;
import consumers.ValueConsumer;
import deferred.ComponentProvider;
import deferred.LazyComponent;
import events.EventInvoker;
import experience.StartPianoExperienceUseCase;
import installation.BackgroundExecutors;
import nativecrash.NativeComponent;
import nativecrash.NativeComponentHolder;
import operations.OperationRunner;
import player.events.ListenerRegistry;
import player.events.Notifier;
import playback.PlaybackEngine;
import playback.PlaybackEngineImpl;
import playback.PlaybackSnapshot;
import subscription2.SubscriptionCoordinator;
import tasks.TaskContinuation;
import tasks.TaskResult;
import tasks.TaskResultSource;
import video.VideoFrameReleaseHelper;

import actions.ArticleRalraFenPresenter;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.si0_2;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TaggedAdapter implements TapCallback, SwipeRefreshLayout.OnRefreshListener, EventBase, PairCallback,
        TripleCallback, EventInvoker, ValueConsumer, LazyComponent.ReadyHandler, TaskContinuation, OperationRunner.Step,
        ListenerRegistry.Event, Notifier, VideoFrameReleaseHelper.DisplayHelper.Listener {
    /**
     * Selects the branch in run and invoke; no other method reads it.
     */
    public final int kind;
    /**
     * Receiver or argument that each callback casts to its own expected type before forwarding.
     */
    public final Object payload;

    @Override
    public final void run() {
        // Kinds 0, 1 and 4 have their own targets; every other kind, 2 and 3 included, falls to
        // the default and treats the payload as a ChangeSubscriptionViewModel.
        switch (kind) {
            case 0:
                ((InAppBrowserViewModel) payload).close();
                break;
            case 1:
                AppStartupUseCase.markAdsInitialized((AppStartupUseCase) payload);
                break;
            case 4:
                SubscriptionCoordinator.onPurchaseCompleted((SubscriptionCoordinator) payload);
                break;
            default:
                ChangeSubscriptionViewModel.hideLoadingStatic((ChangeSubscriptionViewModel) payload);
                break;
        }
    }

    @Override
    public final void invoke(Object object) {
        switch (kind) {
            // For kind 15 the payload is the captured snapshot and the argument is the observer,
            // so one adapter can hand the same snapshot to each observer it is invoked with.
            case 15: {
                PlaybackSnapshot snapshot = (PlaybackSnapshot) payload;
                PlaybackEngine.Observer observer = (PlaybackEngine.Observer) object;
                int flags = PlaybackEngineImpl.eventFlags;
                observer.onSnapshot(snapshot);
                break;
            }
            default:
                // Listeners of the other kinds have nothing to react to here.
                break;
        }
    }

    /**
     * Stores the pair as given with no checks, so a mismatch between kind and payload only shows
     * when a callback runs.
     */
    public TaggedAdapter(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void onTap(ImageView view, float x, float y) {
        // Passes the tapped view and both coordinates unchanged to the gallery image view held in
        // the payload.
        ImageGalleryImageView.onPhotoTapped((ImageGalleryImageView) payload, view, x, y);
    }

    @Override
    public final void accept(Object listener) {
        // Every listener this is applied to receives the same exception instance from the payload.
        Exception exception = (Exception) payload;
        ((tv.melsadex.android.exoplayer2.drm.e_2.a_2) listener).e(exception);
    }

    @Override
    public final Object apply(Object first, Object second, Object third) {
        // Three-argument overload: the payload must be a Function3, unlike the two-argument apply
        // below, which needs a Function2.
        return ResultCombiner.combineResults((Function3) payload, first, second, third);
    }

    public final void handleEvent(ComposerEvent event) {
        StartPianoExperienceUseCase.handleComposerEvent((StartPianoExperienceUseCase) payload, event);
    }

    /**
     * The swipe gesture carries no data, so it is forwarded as a plain click event to the
     * presenter in the payload.
     */
    @Override
    public final void onRefresh() {
        ((ArticleRalraFenPresenter) payload).emitRalraFenClick();
    }

    @Override
    public final Object execute() {
        // Returns the item count of the current cast session's media queue, or 0 when there is no
        // current session or it has no remote media client.
        ActiveCastSession session = ((CastSession) payload).castContext.getSessionManager().getCurrentSession();
        RemoteMediaClient rmc = session != null ? session.getRemoteMediaClient() : null;
        int size;
        if (rmc != null) {
            MediaQueue mq;
            // The queue reference is read under the client's lock; both main-thread checks throw
            // if this runs on another thread.
            synchronized (rmc.lock) {
                Preconditions.checkMainThread("Must be called from the main thread.");
                mq = rmc.mediaQueue;
            }
            Preconditions.checkMainThread("Must be called from the main thread.");
            size = mq.itemIds.size();
        } else {
            size = 0;
        }

        // The int is boxed to an Integer to fit the Object return type.
        return size;
    }

    @Override
    public final Object then(TaskResult task) {
        TaskResultSource source = (TaskResultSource) payload;
        ExecutorService executorService = BackgroundExecutors.sharedExecutor;
        // Copies the finished task into the source: a success sets the result, a failure with an
        // exception sets that exception, and a failed task with no exception leaves the source
        // untouched.
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else if (task.getException() != null) {
            source.setException(task.getException());
        }

        return null;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return SubscriptionManager.zipResults((Function2) payload, obj, obj2);
    }

    @Override
    public final void onReady(ComponentProvider provider) {
        // The component is logged as available first and then stored in the holder, so the holder
        // only sees it after the provider is ready.
        NativeComponentHolder holder = (NativeComponentHolder) payload;
        si0_2.f.e("Crashlytics native component now available.", null);
        NativeComponent component = (NativeComponent) provider.get();
        holder.component.set(component);
    }

    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper helper = (VideoFrameReleaseHelper) payload;
        if (display != null) {
            // The vsync offset is 80% of the vsync duration.
            helper.vsyncOffsetNs = (helper.vsyncDurationNs = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            // Without a display both fields are set to the same value, alongside a warning in the
            // log.
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }
}
