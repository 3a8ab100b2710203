/*
 * Runs measurement jobs one at a time on a single background thread with an unbounded queue,
 * routing failures of submitted tasks through MeasurementFutureTask.
 */
package analytics.measurement;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MeasurementExecutor extends ThreadPoolExecutor {
    public final MeasurementContext runtime;

    public MeasurementExecutor(MeasurementContext measurementContext) {
        super(1, 1, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
        this.runtime = measurementContext;
        setThreadFactory(new MeasurementThreadFactory());
        // The lone thread exits after a minute idle; the next job starts a new one.
        allowCoreThreadTimeOut(true);
    }

    @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.AbstractExecutorService
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        return new MeasurementFutureTask(this, runnable, obj);
    }
}
