/*
 * Single-method listener whose onEmTagsExecutionInvoked callback takes no arguments and carries no
 * event data.
 */
package callbacks2;

public interface EmTagsExecutionInvokedListener extends events.EventListener {
    void onEmTagsExecutionInvoked();
}
