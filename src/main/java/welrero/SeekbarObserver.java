/*
 * Keeps the time label and seekbar of a ControlbarView in step with a Double position. Mode 0
 * rounds the position and writes it to G, either as elapsed time or, when F0 is set, as a negative
 * countdown to C's max. When E0 is set, it also moves the CueMarkerSeekbar C. Any other mode hands
 * the Boolean to the static ControlbarView.H.
 */
package welrero;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.AccessibilityDisabledTextView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.CueMarkerSeekbar;

import formatting.TimeFormatter;

public final class SeekbarObserver implements Observer {
    // Selects which value of the control bar this observer updates
    public final int mode;
    public final ControlbarView view;

    public SeekbarObserver(ControlbarView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        int position;
        switch (mode) {
            case 0:
                Double controls = (Double) obj;

                // Math.round on a double yields a long, narrowed here to int. For example, 12.6
                // becomes 13. A null value throws on unboxing.
                int position2 = (int) Math.round(controls);
                CueMarkerSeekbar seekbar = this.view.C;
                // In remaining-time mode the label counts down from the end
                if (this.view.F0) {
                    // With max 300 and a rounded position of 120, position becomes -180. The label
                    // formats abs(-180) = 180 and then gets a "-" prefix.
                    position = position2 - seekbar.getMax();
                } else {
                    position = position2;
                }

                String readOnly = TimeFormatter.format(Math.abs(position));

                // In countdown mode, reaching the max (position 0) hides G instead of showing a
                // negative zero time.
                if (this.view.F0 && position == 0) {
                    this.view.G.setVisibility(8);
                } else {
                    AccessibilityDisabledTextView text = this.view.G;
                    if (this.view.F0) {
                        readOnly = "-".concat(String.valueOf(readOnly));
                    }
                    text.setText(readOnly);
                    this.view.G.setVisibility(0);
                }

                // The seekbar moves only while E0 is set; the label above is updated either way.
                if (this.view.E0) {
                    // setTimeElapsed gets the absolute rounded value while setProgress gets it as
                    // is. Neither depends on F0.
                    seekbar.setTimeElapsed(Math.abs(position2));
                    seekbar.setProgress(position2);
                    // Secondary progress is seeded from y.playerState only while it is still 0, so
                    // a nonzero value set elsewhere is kept. A null state seeds 0.
                    if (seekbar.getSecondaryProgress() == 0) {
                        Integer cast = this.view.y.playerState.getValue();
                        int progress = cast != null ? cast.intValue() : 0;
                        seekbar.setSecondaryProgress(progress);
                    }
                }

                return;
            default:
                ControlbarView.H(this.view, (Boolean) obj);
        }
    }
}
