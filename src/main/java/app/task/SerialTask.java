package app.task;

import android.os.AsyncTask;

/**
 * AsyncTask whose completion hands control back to its listener, so tasks run one after another.
 */
public abstract class SerialTask extends AsyncTask<Object, Void, String> {
  public Listener listener;
  public final TaskTarget target;

  public SerialTask(TaskTarget taskTarget) {
    this.target = taskTarget;
  }

  // Lets the owning queue start its next task once this one is done.
  @Override
  public void onPostExecute(String str) {
    // The cast assumes TaskQueue is the only Listener implementation; any other listener would
    // throw ClassCastException.
    Listener listen_check = this.listener;
    if (listen_check != null) {
      TaskQueue tQueue = (TaskQueue) listen_check;
      // Cleared before runNext so the queue never points at a finished task.
      tQueue.current = null;
      tQueue.runNext();
    }
  }

  public interface TaskTarget {
  }

  public interface Listener {
  }
}
