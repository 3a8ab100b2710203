/*
 * Single-method listener that receives a VideoTrackEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface VideoTrackListener extends events.EventListener {
    void onVideoTrack(events.VideoTrackEvent event);
}
