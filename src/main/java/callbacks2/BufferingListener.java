/*
 * Single-method listener that receives a BufferingEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface BufferingListener extends events.EventListener {
    void onBuffering(events.BufferingEvent event);
}
