/*
 * Creates the executor's MeasurementThread workers with numbered names.
 */
package analytics.measurement;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;


public final class MeasurementThreadFactory implements ThreadFactory {
    /**
     * Static, so names stay unique across factories: the first thread is "measurement-1".
     */
    public static final AtomicInteger threadCounter = new AtomicInteger();

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new MeasurementThread(runnable, "measurement-" + threadCounter.incrementAndGet());
    }
}
