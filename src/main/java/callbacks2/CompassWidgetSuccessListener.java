/*
 * Single-method listener whose onCompassWidgetSuccess callback takes no arguments and carries no
 * event data.
 */
package callbacks2;

public interface CompassWidgetSuccessListener extends events.EventListener {
    void onCompassWidgetSuccess();
}
