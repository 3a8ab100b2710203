/*
 * Seven media states, from UNSET through LOADING and PLAYING to COMPLETE.
 */
package app.playback;

public enum MediaState {
  UNSET,
  IDLE,
  LOADING,
  PLAYING,
  PAUSED,
  ERROR,
  COMPLETE
}
