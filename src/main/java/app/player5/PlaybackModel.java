/*
 * Declares a member-less interface that PlaybackState implements.
 */
package app.player5;

public interface PlaybackModel {
}
