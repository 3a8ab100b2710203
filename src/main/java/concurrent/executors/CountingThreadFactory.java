/*
 * Thread factory that names threads name[0], name[1] and so on in creation order, and wraps each
 * task in a TaskRunnable so it runs at default priority.
 */
package concurrent.executors;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class CountingThreadFactory implements ThreadFactory {
    public final AtomicInteger counter = new AtomicInteger();
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String name;

    public CountingThreadFactory(String str) {
        this.name = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        TaskRunnable task = new TaskRunnable(runnable);
        Thread thread = this.defaultFactory.newThread(task);
        // getAndIncrement is atomic, so concurrent calls never share an index; e.g. a factory
        // named io yields io[0] then io[1].
        thread.setName(this.name + "[" + this.counter.getAndIncrement() + "]");
        return thread;
    }
}
