/*
 * Base for queued tasks that carry a set of ad ids, a JSON payload and a time, next to the shared
 * payload state passed up to SerialTask.
 */
package app.task;

import adpayload.PayloadState;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class CachedPayloadTask extends SerialTask {
  
  public final HashSet<String> keys;
  public final JSONObject payload;
  public final long timestamp;

  public CachedPayloadTask(PayloadState payloadState, HashSet hashSet, JSONObject jSONObject, long time) {
    super(payloadState);
    // Copies the set so that later changes by the caller cannot alter which ads this task matches.
    this.keys = new HashSet<>(hashSet);
    this.payload = jSONObject;
    this.timestamp = time;
  }
}
