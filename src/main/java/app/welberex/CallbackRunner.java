/*
 * One object that serves as several unrelated callbacks, each casting the same target to the type
 * that callback expects, so a runner must be built with a target matching the interface it is used
 * through; a wrong pairing fails with ClassCastException. The kind value matters only for run,
 * which picks between two scheduled actions. The other callbacks handle a Volley chapter-load
 * failure, replay track changes to player listeners, forward an init result and mirror a Play
 * Services task into a completion source.
 */
package app.welberex;

import android.util.Log;

import com.appnexus.opensdk.InitListener;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.PlaybackInfo;

import com.google.android.gms.tasks.Continuation;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import installation.u0_2;

import ads.init.InitializerManager;
import commenting.CommentingViewModel;
import app.pushsync.PushInitializer;
import app.subtitles.CaptionController;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CallbackRunner implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, io.reactivex.rxjava3.functions.Action, InitListener, Continuation, Response.ErrorListener, ListenerSet.Event {
    public final int kind;
    public final Object target;

    public CallbackRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Logs the failure, then hands an empty list to the controller's cues before resetting it.
        CaptionController controller = (CaptionController) this.target;
        Log.e("JWPlayer", "Error loading chapter data: " + error.getLocalizedMessage());
        controller.cues.o(new ArrayList<>());
        controller.reset();
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackInfo info = (PlaybackInfo) this.target;
        Player.Listener listener = (Player.Listener) obj;
        listener.onTracksChanged(info.trackSelectorResult.tracks);
    }

    @Override
    public final void onInitFinished(boolean success) {
        InitializerManager.handleXandrResult((InitializerManager) target, success);
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // Kind 1 runs the commenting update; every other value, including 0, schedules the push
        // sync.
        switch (i) {
            case 1:
                CommentingViewModel.runScheduledUpdate((CommentingViewModel) obj);
                return;
            default:
                PushInitializer.scheduleSync((PushInitializer) obj);
                return;
        }
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) {
        com.google.android.gms.tasks.TaskCompletionSource completionSource = (com.google.android.gms.tasks.TaskCompletionSource) this.target;
        ExecutorService executorService = u0_2.a;
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
            return null;
        } else if (task.getException() == null) {
            // A failed task with no exception, such as a cancelled one, returns without touching
            // the completion source.
            return null;
        } else {
            completionSource.setException(task.getException());
            return null;
        }
    }
}
