/*
 * Pushes Boolean updates into a ControlbarView. Mode 0 sets the checked state of the E child. Any
 * other mode turns the value into a definite flag, stores it in H0, calls I(), and then switches
 * visibility between the k0 and x0 children.
 */
package welrero;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;

public final class CheckedStateObserver implements Observer {
    // Selects which value of the control bar this observer updates
    public final int mode;
    public final ControlbarView view;

    public CheckedStateObserver(ControlbarView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {
        switch (mode) {
            case 0:
                Boolean isChecked = (Boolean) object;

                // setChecked takes a primitive, so this mode unboxes directly and needs a non-null
                // value, unlike the other branch.
                this.view.E.setChecked(isChecked);
                return;
            default:
                Boolean isAdPlaying = (Boolean) object;
                boolean bool = false;

                if (isAdPlaying != null) {
                    bool = isAdPlaying.booleanValue();
                }
                this.view.H0 = bool;
                // I() is called only after H0 already holds the new flag.
                this.view.I();

                // Uses the null-guarded value from above; a null value counts as false.
                int visibility = bool ? 0 : 8;
                this.view.k0.setVisibility(visibility);
                // x0 always gets the opposite of k0. True gives k0 VISIBLE (0) and x0 GONE (8);
                // false or null gives the reverse.
                visibility = bool ? 8 : 0;
                this.view.x0.setVisibility(visibility);
        }
    }
}
