/*
 * Creates threads named "fonts-androidx" at background priority. Each thread sets its own Android
 * priority when it starts, then runs the given task.
 */
package app.fonts;

import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {

    public final String threadName = "fonts-androidx";
    public final int priority = Process.THREAD_PRIORITY_BACKGROUND;

    /**
     * Thread that sets its process priority before running its target.
     */
    public static final class PriorityThread extends Thread {
        public final int priority;

        public PriorityThread(Runnable target, @NonNull String name, int priority) {
            super(target, name);
            this.priority = priority;
        }

        @Override
        public void run() {
            // setThreadPriority acts on the calling thread, so it has to run here, inside the new
            // thread, rather than in the constructor.
            Process.setThreadPriority(priority);
            super.run();
        }
    }

    @Override
    public Thread newThread(Runnable r) {
        return new PriorityThread(r, threadName, priority);
    }
}
