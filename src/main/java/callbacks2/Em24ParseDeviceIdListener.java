/*
 * Single-method listener that receives an Em24ParseDeviceIdEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface Em24ParseDeviceIdListener extends events.EventListener {
    void onEm24ParseDeviceId(events.Em24ParseDeviceIdEvent event);
}
