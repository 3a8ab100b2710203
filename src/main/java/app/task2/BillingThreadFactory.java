/*
 * Creates threads via the platform default factory and renames each with a fixed prefix and a
 * running number.
 */
package app.task2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = defaultFactory.newThread(runnable);
        // getAndIncrement hands each thread a distinct number even under concurrent calls, and the
        // first thread gets 1.
        int seq = this.threadCounter.getAndIncrement();

        StringBuilder stringBuilder = new StringBuilder("PlayBillingLibrary-");
        stringBuilder.append(seq);
        thread.setName(stringBuilder.toString());
        return thread;
    }
}
