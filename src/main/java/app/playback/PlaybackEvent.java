/*
 * Marker interface with no members, usable as a common type for events.
 */
package app.playback;

public interface PlaybackEvent {
}
