/*
 * Single-method listener that receives a StreamUrlEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface StreamUrlListener extends events.EventListener {
    void onStreamUrl(events.StreamUrlEvent event);
}
