/*
 * Single-method listener whose onOpenCloseDispatcher callback takes no arguments and carries no
 * event data.
 */
package callbacks2;

public interface OpenCloseDispatcherListener extends events.EventListener {
    void onOpenCloseDispatcher();
}
