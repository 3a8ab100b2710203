package app.welberex;

import android.util.Log;

import com.appnexus.opensdk.InitListener;

import dp0.r0_2;
import dp0.t0_2;
import dp0.w_2;

import com.google.android.gms.tasks.Continuation;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import installation.u0_2;

import ads.init.InitializerManager;
import commenting.CommentingViewModel;
import app.pushsync.PushInitializer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * One class serves several callback types. The target's type must match the callback an instance
 * is used as, or the cast in that method throws.
 */
public final class CallbackRunner implements com.google.android.material.tabs.d_2.b_2, io.reactivex.rxjava3.functions.Action, InitListener, Continuation, Response.ErrorListener, oq0.i_2.a_2 {
    public final int kind;
    public final Object target;

    public CallbackRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // On error the chapter list becomes empty rather than staying unset, then a() is called.
        ki0.a_2 controller = (ki0.a_2) this.target;
        Log.e("JWPlayer", "Error loading chapter data: " + error.getLocalizedMessage());
        controller.c.o(new ArrayList<>());
        controller.a();
    }

    @Override
    public final void invoke(Object obj) {
        r0_2 info = (r0_2) this.target;
        t0_2.b_2 listener = (t0_2.b_2) obj;
        int i = w_2.D;
        listener.i(info.i.d);
    }

    @Override
    public final void onInitFinished(boolean success) {
        InitializerManager.handleXandrResult((InitializerManager) target, success);
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // Only kind 1 reaches the commenting update; every other value schedules the push sync.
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
        // Success passes the result on. A failure with a null exception leaves the completion
        // source untouched, so it never completes.
        if (task.isSuccessful()) {
            completionSource.setResult(task.getResult());
            return null;
        } else if (task.getException() == null) {
            return null;
        } else {
            completionSource.setException(task.getException());
            return null;
        }
    }
}
