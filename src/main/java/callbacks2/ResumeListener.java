/*
 * Single-method listener that receives a ResumeEvent and extends the shared events.EventListener
 * type.
 */
package callbacks2;

public interface ResumeListener extends events.EventListener {
    void onResume(events.ResumeEvent event);
}
