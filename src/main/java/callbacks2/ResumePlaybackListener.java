/*
 * Single-method listener whose onResumePlayback callback takes no arguments, so it carries no
 * event data.
 */
package callbacks2;

public interface ResumePlaybackListener extends events.EventListener {
    void onResumePlayback();
}
