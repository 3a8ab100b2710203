/*
 * Base for queued tasks that carry a JSON payload and a set of keys.
 */
package app.task3;

import app.viewability.ViewabilityEvent;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class PayloadTask extends QueueableTask
{

    public final HashSet<String> keys;
    public final JSONObject payload;

    public PayloadTask(ViewabilityEvent parent, HashSet keySet, JSONObject json, long delay)
    {
        super(parent);
        // The copy keeps later changes to the caller's set out of the task, and a null set stays
        // null.
        keys = keySet == null ? null : new HashSet<>(keySet);
        payload = json;
    }
}
