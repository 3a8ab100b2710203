/*
 * Single-method listener that receives a StopServicesEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface StopServicesListener extends events.EventListener {
    void onStopServices(events.StopServicesEvent event);
}
