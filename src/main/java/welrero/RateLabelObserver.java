/*
 * Updates playback-rate controls of a ControlbarView. Mode 0 takes a Double rate and shows it in D
 * as the output of o_2.a followed by "x", hiding D for null or exactly 1.0. Any other mode shows V
 * only when the incoming Boolean is true and y.ratesEnabled also allows it.
 */
package welrero;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;

public final class RateLabelObserver implements Observer {
    // Selects which value of the control bar this observer updates
    public final int mode;
    public final ControlbarView view;

    public RateLabelObserver(ControlbarView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                Double deviceId = (Double) obj;
                TextView tvRate = this.view.D;
                // The label is only shown for rates other than normal speed
                if (deviceId != null) {
                    // The comparison unboxes to a numeric check. For example, 1.5 sets the text to
                    // o_2.a(1.5) plus "x" and shows D, while 1.0 hides it.
                    if (deviceId != 1.0) {
                        tvRate.setText(androidx.appcompat.widget.o_2.a(deviceId) + "x");
                        tvRate.setVisibility(0);
                    } else {
                        tvRate.setVisibility(8);
                    }
                } else {
                    tvRate.setVisibility(8);
                }
                return;
            default:
                ControlbarView controlbarView = this.view;

                Boolean isEnabled = (Boolean) obj;
                // The Boolean is unboxed without a null check, so it must be non-null.
                // ThumbnailObserver mode 0 writes the same V visibility without the ratesEnabled
                // test, so whichever update arrives last decides.
                int visibility = (isEnabled.booleanValue() && controlbarView.y.ratesEnabled) ? 0 : 8;
                controlbarView.V.setVisibility(visibility);
        }
    }
}
