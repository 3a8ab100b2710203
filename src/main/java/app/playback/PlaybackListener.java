/*
 * Holds only a nested callback whose onEvent receives a PlaybackListener.
 */
package app.playback;

public interface PlaybackListener {
  interface Callback2 {
    void onEvent(PlaybackListener playbackListener);
  }
}
