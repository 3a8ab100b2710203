/*
 * Immutable pair of a view and an ObstructionReason, built only from an ImaControlsView.
 */
package app.playback;

import android.view.View;

import ads.controls.ImaControlsView;

public final class ViewabilityTarget {
  public final View view;
  public final ObstructionReason reason;
  /**
   * This field is final and set to null in its declaration, so it is null on every instance.
   */
  public final String detail = null;

  public enum ObstructionReason {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
  }

  public ViewabilityTarget(ImaControlsView imaControlsView, ObstructionReason obstructionReason) {
    this.view = imaControlsView;
    this.reason = obstructionReason;
  }
}
