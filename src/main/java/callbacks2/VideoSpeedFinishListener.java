/*
 * Single-method listener that receives a VideoSpeedFinishEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface VideoSpeedFinishListener extends events.EventListener {
    void onVideoSpeedFinish(events.VideoSpeedFinishEvent event);
}
