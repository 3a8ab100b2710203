/*
 * Single-method listener whose onPreroll callback takes no arguments, so it carries no event data.
 */
package callbacks2;

public interface PrerollListener extends events.EventListener {
    void onPreroll();
}
