/*
 * Supplies the Media3 LoadControl and whether chunkless preparation is enabled.
 */
package app.playback;

import androidx.media3.exoplayer.LoadControl;

public interface PlaybackConfig {
  LoadControl getLoadControl();

  boolean isChunkLessPreparationEnabled();
}
