/*
 * Thread factory that gives each thread the same fixed name and wraps each task in a TaskRunnable
 * so it runs at default priority.
 */
package concurrent.executors;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String name;

    public NamedThreadFactory(String str) {
        this.name = str;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.defaultFactory.newThread(new TaskRunnable(runnable));
        // Unlike CountingThreadFactory, no index is appended, so threads from one factory share a
        // name.
        thread.setName(this.name);
        return thread;
    }
}
