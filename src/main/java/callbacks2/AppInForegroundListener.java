/*
 * Single-method listener that receives an AppInForegroundEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface AppInForegroundListener extends events.EventListener {
    void onAppInForeground(events.AppInForegroundEvent event);
}
