/*
 * Single-method listener whose onStreamStarted callback takes no arguments, so it carries no event
 * data.
 */
package callbacks2;

public interface StreamStartedListener extends events.EventListener {
    void onStreamStarted();
}
