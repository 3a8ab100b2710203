/*
 * Single-method listener whose onEm24LoadedTimeout callback takes no arguments and carries no
 * event data.
 */
package callbacks2;

public interface Em24LoadedTimeoutListener extends events.EventListener {
    void onEm24LoadedTimeout();
}
