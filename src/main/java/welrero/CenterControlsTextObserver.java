/*
 * Applies two kinds of updates to the center controls: kind 0 stores the cast device name in H0,
 * and any other kind sets G's visibility from a boolean.
 */
package welrero;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

public final class CenterControlsTextObserver implements Observer {
    public final int kind;
    public final CenterControlsView view;

    public CenterControlsTextObserver(CenterControlsView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onChanged(Object value) {
        int visibility;

        switch (kind) {
            case 0: {
                String castingDeviceName = (String) value;
                // A null name falls back to I0. H0 is later formatted into the cast-state labels
                // by PlayerViewObserver.
                if (castingDeviceName == null) {
                    castingDeviceName = this.view.I0;
                }

                this.view.H0 = castingDeviceName;
                break;
            }
            default: {
                Boolean rewindAvailable = (Boolean) value;

                // Unboxing needs a non-null value.
                if (rewindAvailable) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                this.view.G.setVisibility(visibility);
            }
        }

    }
}
