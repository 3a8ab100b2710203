/*
 * Single-method listener whose onAdvClick callback takes no arguments, so it carries no event
 * data.
 */
package callbacks2;

public interface AdvClickListener extends events.EventListener {
    void onAdvClick();
}
