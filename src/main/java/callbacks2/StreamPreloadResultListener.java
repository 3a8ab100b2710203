/*
 * Single-method listener that receives an imported StreamPreloadResultEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

import events.StreamPreloadResultEvent;

public interface StreamPreloadResultListener extends events.EventListener {
    void onStreamPreloadResult(StreamPreloadResultEvent event);
}
