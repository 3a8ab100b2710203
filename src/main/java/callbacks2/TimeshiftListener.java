/*
 * Single-method listener whose onTimeshift callback takes no arguments, so it carries no event
 * data.
 */
package callbacks2;

public interface TimeshiftListener extends events.EventListener {
    void onTimeshift();
}
