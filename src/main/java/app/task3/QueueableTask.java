package app.task3;

import android.os.AsyncTask;

import app.viewability.ViewabilityEvent;

/**
 * Task that can be tracked by a TaskListener so it can trigger next task in queue.
 */
public abstract class QueueableTask extends AsyncTask<Object, Void, String>
{

    public interface TaskListener { }

    public interface TaskOwner { }

    /**
     * Listener that is notified when the task is finished.
     */
    public QueueableTask.TaskListener listener;

    public final QueueableTask.TaskOwner owner;

    public QueueableTask(ViewabilityEvent owner_)
    {
        owner = owner_;
    }

    /**
     * Runs on the main thread once doInBackground returns.
     */
    @Override
    public void onPostExecute(String result)
    {
        // notify parent that task is finished
        if (listener != null) {
            // The listener must be a TaskQueue. Clearing current before runNext lets the next
            // pending task start.
            TaskQueue queue = (TaskQueue)listener;
            queue.current = null;
            queue.runNext();
        }
    }
}
