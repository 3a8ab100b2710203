/*
 * Single-method listener whose onStart callback takes no arguments, so it carries no event data.
 */
package callbacks2;

public interface StartListener extends events.EventListener {
    void onStart();
}
