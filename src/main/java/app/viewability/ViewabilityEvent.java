/*
 * Holds a mutable JSON payload and the TaskQueue it belongs to, and serves as a task owner.
 */
package app.viewability;

import app.task3.QueueableTask;
import app.task3.TaskQueue;

import org.json.JSONObject;

public final class ViewabilityEvent implements QueueableTask.TaskOwner {
  public JSONObject json;
  public final TaskQueue owner;

  public ViewabilityEvent(TaskQueue taskQueue) {
    this.owner = taskQueue;
  }
}
