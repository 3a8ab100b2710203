/*
 * FutureTask that reports a job's exception before recording it.
 */
package analytics.measurement;

import android.util.Log;

import java.util.concurrent.FutureTask;

public final class MeasurementFutureTask extends FutureTask {
    public final MeasurementExecutor executor;

    public MeasurementFutureTask(MeasurementExecutor measurementExecutor, Runnable runnable, Object obj) {
        super(runnable, obj);
        this.executor = measurementExecutor;
    }

    @Override // java.util.concurrent.FutureTask
    public final void setException(Throwable th) {
        MeasurementContext measurementContext;
        measurementContext = this.executor.runtime;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = measurementContext.uncaughtHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        } else if (Log.isLoggable("GAv4", 6)) {
            Log.e("GAv4", "MeasurementExecutor: job failed with " + String.valueOf(th));
        }
        super.setException(th);
    }
}
