/*
 * Drives two center-control visibilities from boolean updates. Kind 0 shows z0 only when the value
 * is true and the presenter allows fullscreen. Any other kind shows D exactly when the value is
 * true.
 */
package welrero;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

// View binding helper: observe() callbacks for center controls, chosen by kind.
public final class CenterControlsVisibilityObserver implements Observer {
    public final int kind;
    public final CenterControlsView view;

    public CenterControlsVisibilityObserver(CenterControlsView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                Boolean available = (Boolean) value;
                // Null is treated as false, so z0 stays hidden whatever fullscreenAllowed says.
                boolean availableValue = false;
                if (available != null) {
                    CenterControlsView view = this.view;
                    view.getClass();
                    availableValue = available;
                }
                int visibility;

                if (availableValue && this.view.y.fullscreenAllowed) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                this.view.z0.setVisibility(visibility);
                break;
            }
            default: {
                Boolean available = (Boolean) value;
                this.view.getClass();
                int visibility;
                // Unlike kind 0, a null value here throws on unboxing.
                if (available) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                this.view.D.setVisibility(visibility);
            }
        }

    }
}
