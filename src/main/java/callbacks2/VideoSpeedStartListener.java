/*
 * Single-method listener that receives a VideoSpeedStartEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface VideoSpeedStartListener extends events.EventListener {
    void onVideoSpeedStart(events.VideoSpeedStartEvent event);
}
