/*
 * Runs serial tasks strictly one at a time. It holds a single-thread executor, a deque of pending
 * tasks and the task currently running. runNext takes the head of the deque and executes it; when
 * that task finishes, its onPostExecute clears current and calls runNext again, which chains the
 * pending tasks in order.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskQueue implements SerialTask.Listener {

  public final ThreadPoolExecutor sequentialExecutor;
  public SerialTask current = null;
  public final ArrayDeque<SerialTask> pending = new ArrayDeque<>();

  public TaskQueue() {
    final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
    // Core and maximum size are both 1, so at most one task runs at once. Each task is only
    // submitted after the previous one finishes.
    this.sequentialExecutor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, taskQueue);
  }

  // Starts the next pending task on the single-thread executor.
  public final void runNext() {
    final SerialTask nhead = this.pending.poll();
    // Becomes null when the deque is empty, which leaves the queue idle until runNext is called
    // again.
    this.current = nhead;
    if (nhead != null) {
      nhead.executeOnExecutor(this.sequentialExecutor);
    }
  }
}
