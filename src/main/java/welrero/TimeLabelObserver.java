/*
 * Writes time and chapter text into a ControlbarView. Mode 0 formats a Double duration with
 * TimeFormatter into H and passes the same whole number as an int to C's setDurationTimeRemaining.
 * Any other mode puts a chapter title into B0 and C0, with a different fallback for each.
 */
package welrero;

import androidx.lifecycle.Observer;

import ch.blick.news.fr.R;

import com.jwplayer.ui.views.ControlbarView;

import formatting.TimeFormatter;

public final class TimeLabelObserver implements Observer {
    // Selects which value of the control bar this observer updates
    public final int mode;
    public final ControlbarView view;

    public TimeLabelObserver(ControlbarView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {
        String timer;
        switch (mode) {
            case 0:
                Double time = (Double) object;

                // longValue truncates toward zero, so 95.9 becomes 95 both in the label and in the
                // value given to the seekbar. A null value throws.
                long timeLong = time.longValue();
                timer = TimeFormatter.format(timeLong);

                this.view.H.setText(timer);

                // Narrowing to int keeps the value unchanged only while it is within int range.
                int durationTimeRemaining = (int) timeLong;
                this.view.C.setDurationTimeRemaining(durationTimeRemaining);

                return;
            default:
                String title = (String) object;

                // Falls back to the generic chapters label when there is no title
                if (title != null && !title.isEmpty()) {
                    timer = title;
                } else {
                    timer = this.view.getResources().getString(R.string.jwplayer_chapters);
                }

                this.view.B0.setText(timer);

                // C0 gets the raw title, with only null replaced by an empty string, so an empty
                // title stays empty here while B0 shows the chapters string.
                if (title != null) {
                    timer = title;
                } else {
                    timer = "";
                }

                this.view.C0.setText(timer);
        }
    }
}
