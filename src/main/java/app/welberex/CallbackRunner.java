package app.welberex;

import android.util.Log;

import com.appnexus.opensdk.InitListener;

import dp0.r0_2;
import dp0.t0_2;
import dp0.w_2;

import ec0.b_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import installation.u0_2;

import ads.init.InitializerManager;
import commenting.CommentingViewModel;
import app.pushsync.PushInitializer;

import u70.q_2;
import u70.u_2;

/**
 * One class serves several callback types. The target's type must match the callback an instance
 * is used as, or the cast in that method throws.
 */
public final class CallbackRunner implements com.google.android.material.tabs.d_2.b_2, io.reactivex.rxjava3.functions.Action, InitListener, b_2, q_2.a_2, oq0.i_2.a_2 {
    public final int kind;
    public final Object target;

    public CallbackRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void d(u_2 error) {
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
    public final Object then(ec0.j task) {
        ec0.k_2 completionSource = (ec0.k_2) this.target;
        ExecutorService executorService = u0_2.a;
        // Success passes the result on. A failure with a null exception leaves the completion
        // source untouched, so it never completes.
        if (task.q()) {
            completionSource.b(task.m());
            return null;
        } else if (task.l() == null) {
            return null;
        } else {
            completionSource.a(task.l());
            return null;
        }
    }
}
