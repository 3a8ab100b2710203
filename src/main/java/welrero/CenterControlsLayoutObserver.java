/*
 * Reacts to boolean updates for the center controls by kind. Kind 0 combines the new value with
 * the presenter's enabled flag, passes both to I, and shows the whole view only when both are
 * true. Any other kind shows or hides C from the value alone.
 */
package welrero;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

public final class CenterControlsLayoutObserver implements Observer {
    public final int kind;
    public final CenterControlsView view;

    public CenterControlsLayoutObserver(CenterControlsView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean available;
        boolean availableValue;
        boolean sPlaylistEnabled;
        int visibility;

        switch (kind) {
            case 0:
                available = (Boolean) value;
                // A missing value counts as false, while a missing enabled flag below counts as
                // true. So a null value hides the view even when the enabled flag is absent.
                availableValue = false;
                if (available != null) {
                    this.view.getClass();
                    availableValue = available;
                }
                Boolean playlistEnabled = this.view.y.enabled.e();
                sPlaylistEnabled = true;
                if (playlistEnabled != null) {
                    sPlaylistEnabled = playlistEnabled;
                }

                this.view.I(sPlaylistEnabled, availableValue);

                if (sPlaylistEnabled && availableValue) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                this.view.setVisibility(visibility);
                break;
            default:
                available = (Boolean) value;
                this.view.getClass();
                // Null is treated as false, which hides C.
                availableValue = false;
                if (available != null) {
                    availableValue = available;
                }
                if (availableValue) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                this.view.C.setVisibility(visibility);
                break;
        }

    }
}
