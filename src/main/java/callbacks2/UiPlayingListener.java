/*
 * Single-method listener that receives a UiPlayingEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface UiPlayingListener extends events.EventListener {
    void onUiPlaying(events.UiPlayingEvent event);
}
