/*
 * Toggles center-control elements from boolean observer updates. Kind 0 shows or hides A0. Any
 * other kind shows E and hides F when the value is true, and does the reverse when it is false.
 */
package welrero;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

// View binding helper: observe() callbacks for center controls, chosen by kind.
public final class CenterControlsIconObserver implements Observer {
    public final int kind;
    public final CenterControlsView view;

    public CenterControlsIconObserver(CenterControlsView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        CenterControlsView view = this.view;
        int visibility;
        switch (kind) {
            case 0: {
                // Unboxing requires a non-null value here. In the branches below, 0 is
                // View.VISIBLE and 8 is View.GONE.
                Boolean available = (Boolean) value;
                view.getClass();
                if (available) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                view.A0.setVisibility(visibility);
                break;
            }
            default: {
                Boolean playerState = (Boolean) value;

                if (playerState) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                // E and F are kept mutually exclusive, so after each update exactly one of them is
                // visible.
                view.E.setVisibility(visibility);
                int secondVisibility;

                if (playerState) {
                    secondVisibility = 8;
                } else {
                    secondVisibility = 0;
                }

                view.F.setVisibility(secondVisibility);
            }
        }

    }
}
