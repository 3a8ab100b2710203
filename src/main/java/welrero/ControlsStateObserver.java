package welrero;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;

import state.ControlsState;

public final class ControlsStateObserver implements Observer {
    // Selects which value of the control bar this observer updates
    public final int mode;
    public final ControlbarView view;

    public ControlsStateObserver(ControlbarView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onChanged(Object object) {
        ControlsState state;
        switch (mode) {
            case 0:
                state = (ControlsState) object;

                // The branch is chosen by ordinal position, so reordering the ControlsState
                // constants changes which layout a state gets. Ordinals above 4 change nothing.
                switch (state.ordinal()) {
                    // Ordinal 0 hides C and F but keeps E shown and not clickable.
                    case 0:
                        view.C.setVisibility(8);
                        view.F.setVisibility(8);
                        view.E.setVisibility(View.VISIBLE);
                        view.E.setClickable(false);
                        return;
                    case 1:
                        view.C.setVisibility(View.VISIBLE);
                        view.F.setVisibility(View.VISIBLE);
                        view.I.setVisibility(View.GONE);
                        view.H.setVisibility(View.GONE);
                        view.E.setVisibility(View.VISIBLE);
                        view.E.setClickable(true);
                        return;
                    case 2:
                        view.C.setVisibility(View.VISIBLE);
                        view.F.setVisibility(View.VISIBLE);
                        view.I.setVisibility(View.VISIBLE);
                        view.H.setVisibility(View.VISIBLE);
                        view.E.setVisibility(View.GONE);
                        view.E.setClickable(false);
                        return;
                    case 3:
                    case 4:
                        view.C.setVisibility(8);
                        view.F.setVisibility(8);
                        view.E.setClickable(false);
                        view.E.setVisibility(8);
                        return;
                    default:
                        return;
                }
            default:
                // Casting to a primitive boolean unboxes the value, so a null value throws here.
                boolean bool = (boolean) object;
                // 4 is View.INVISIBLE, which hides B and A but keeps their space, unlike the GONE
                // (8) used above. True hides both and false shows both.
                int visibility = bool ? 4 : 0;
                view.B.setVisibility(visibility);
                view.A.setVisibility(visibility);
        }
    }
}
