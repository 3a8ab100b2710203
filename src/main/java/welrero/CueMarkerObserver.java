/*
 * Feeds a ControlbarView from observed values. Mode 0 hands a List to C's setAdCueMarkers
 * unchanged. Any other mode turns a possibly null Boolean into a plain flag and stores it in J0.
 */
package welrero;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;

import java.util.List;

public final class CueMarkerObserver implements Observer {
    // Selects which value of the control bar this observer updates
    public final int mode;
    public final ControlbarView view;

    public CueMarkerObserver(ControlbarView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                // The list is cast without checking its element type, so any List reaches
                // setAdCueMarkers as is.
                List list = (List) obj;
                this.view.C.setAdCueMarkers(list);
                return;
            default:
                ControlbarView controlbarView = this.view;
                Boolean isEnabled = (Boolean) obj;
                // Starting from false means a null update clears J0 rather than leaving its
                // previous value.
                boolean booleanValue = false;
                if (isEnabled != null) {
                    booleanValue = isEnabled.booleanValue();
                }
                controlbarView.J0 = booleanValue;
                return;
        }
    }
}
