/*
 * Runs QueueableTasks one at a time in FIFO order. runNext starts the head of pending, and
 * QueueableTask.onPostExecute clears current and calls runNext again, which chains the tasks.
 */
package app.task3;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskQueue implements QueueableTask.TaskListener
{

	public final ArrayDeque<QueueableTask> pending = new ArrayDeque<>();

	public final ThreadPoolExecutor executor;

	public QueueableTask current = null;

	public TaskQueue()
	{
		LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
		// One core and one maximum thread with an unbounded work queue, so submitted tasks run one
		// after another.
		executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue);
	}

	/**
	 * Starts next task in queue, if any.
	 */
	public final void runNext()
	{
		// An empty deque leaves current null, and the chain stops until runNext is called again.
		current = pending.poll();
		if (current != null) {
			current.executeOnExecutor(executor);
		}
	}
}
