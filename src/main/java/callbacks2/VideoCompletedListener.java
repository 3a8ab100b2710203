/*
 * Single-method listener that receives an imported VideoCompletedEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

import events.VideoCompletedEvent;

public interface VideoCompletedListener extends events.EventListener {
    void onVideoCompleted(VideoCompletedEvent event);
}
