/*
 * Single-method listener whose onTimeshiftChanged callback takes no arguments, so it carries no
 * event data.
 */
package callbacks2;

public interface TimeshiftChangedListener extends events.EventListener {
    void onTimeshiftChanged();
}
