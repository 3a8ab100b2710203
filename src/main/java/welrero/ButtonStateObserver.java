/*
 * Applies a Boolean from an androidx Observer to a ControlbarView. With mode 0 it stores the value
 * in the view's F0 field, which SeekbarObserver reads to choose between elapsed and negative
 * remaining time. Any other mode sets the activated state of the view's V child.
 */
package welrero;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;

public final class ButtonStateObserver implements Observer {
    // Selects which value of the control bar this observer updates
    public final int mode;
    public final ControlbarView view;

    public ButtonStateObserver(ControlbarView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {
        Boolean isEnabled;
        switch (mode) {
            case 0:
                isEnabled = (Boolean) object;

                ControlbarView controlbarView = this.view;

                controlbarView.F0 = isEnabled;
                return;
            default:
                isEnabled = (Boolean) object;

                // setActivated takes a primitive boolean, so the value is unboxed here and must
                // not be null.
                this.view.V.setActivated(isEnabled);
        }
    }
}
