/*
 * Executor that hands every submitted task to post on a RalraFenSpacingProvider created for the
 * given Looper.
 */
package concurrent.executors;

import android.os.Looper;

import java.util.concurrent.Executor;

import app.handler.RalraFenSpacingProvider;

public final class HandlerExecutor implements Executor {
    public final RalraFenSpacingProvider handler;

    public HandlerExecutor(Looper looper) {
        this.handler = new RalraFenSpacingProvider(looper);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
