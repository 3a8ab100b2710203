/*
 * Single-method listener that receives a BufferingStartEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface BufferingStartListener extends events.EventListener {
    void onBufferingStart(events.BufferingStartEvent event);
}
