/*
 * Six player states, including BUFFERING, and unlike MediaState it has no UNSET.
 */
package app.playback;

public enum PlayerState {
  IDLE,
  BUFFERING,
  PLAYING,
  PAUSED,
  COMPLETE,
  ERROR
}
