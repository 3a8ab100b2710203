/*
 * Empty marker type that the playlist controller implements so that it can pass itself to the
 * error handler.
 */
package player.related;

public interface RelatedCallbacks {
}
