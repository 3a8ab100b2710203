/*
 * Single-method listener whose onBufferingEnd callback takes no arguments, so it carries no event
 * data.
 */
package callbacks2;

public interface BufferingEndListener extends events.EventListener {
    void onBufferingEnd();
}
