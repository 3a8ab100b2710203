/*
 * Single-method listener whose onYoutube callback takes no arguments, so it carries no event data.
 */
package callbacks2;

public interface YoutubeListener extends events.EventListener {
    void onYoutube();
}
