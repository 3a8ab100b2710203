/*
 * Single-method listener that receives an AppInBackgroundEvent and extends the shared
 * events.EventListener type.
 */
package callbacks2;

public interface AppInBackgroundListener extends events.EventListener {
    void onAppInBackground(events.AppInBackgroundEvent event);
}
