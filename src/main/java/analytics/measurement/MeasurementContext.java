/*
 * Shared measurement runtime holding the application context, a one-thread executor and a
 * thread-safe listener list that DeliveryTask walks. Worker-thread checks rely on the executor's
 * threads being MeasurementThread instances.
 */
package analytics.measurement;

import analytics.TrackerState;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint("StaticFieldLeak")
public final class MeasurementContext {
    public static volatile MeasurementContext instance;
    public volatile TrackerState tracker;
    /**
     * When set, jobs that fail on the executor are reported here instead of being logged.
     */
    public Thread.UncaughtExceptionHandler uncaughtHandler;
    public final Context context;
    public final MeasurementExecutor executor;
    public final CopyOnWriteArrayList listeners;

    public MeasurementContext(Context context) {
        // Keeps the application context, not the caller's; checkNotNull throws if there is none.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
        this.executor = new MeasurementExecutor(this);
        this.listeners = new CopyOnWriteArrayList<>();
        new MeasurementConfig();
    }

    public static void checkWorkerThread() {
        // Only threads made by MeasurementThreadFactory pass, since that is the only source of
        // MeasurementThread shown.
        if (!(Thread.currentThread() instanceof MeasurementThread)) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
