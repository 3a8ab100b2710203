/*
 * Single-method listener that receives a ProgressEvent and extends the shared events.EventListener
 * type.
 */
package callbacks2;

public interface ProgressListener extends events.EventListener {
    void onProgress(events.ProgressEvent event);
}
