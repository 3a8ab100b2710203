/*
 * Single-method listener whose onVideoSpeedRegularOn callback takes no arguments and carries no
 * event data.
 */
package callbacks2;

public interface VideoSpeedRegularOnListener extends events.EventListener {
    void onVideoSpeedRegularOn();
}
