/*
 * A runnable whose kind selects one of two jobs. Kind 0 fails a TaskCompletionSource with an
 * IOException reading "TIMEOUT", and any other kind calls n() on its s_2 target.
 */
package app.cloudmessaging;

import android.util.Log;

import com.google.android.gms.internal.cast.s_2;

import java.io.IOException;

import tasks.TaskCompletionSource;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask(Object target, int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void run() {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            case 0: {
                IOException exception = new IOException("TIMEOUT");
                // trySetException returns false when the task has already completed, so the
                // warning is logged only when the timeout decided the outcome.
                if (((TaskCompletionSource) object).trySetException(exception)) {
                    Log.w("Rpc", "No response");
                }
                return;
            }
            default: {
                s_2 castTarget = (s_2) object;
                castTarget.n();
                return;
            }
        }
    }
}
