/*
 * Observer whose kind picks the reaction. Kind 0 ignores the value and calls show on the
 * presenter, kind 1 maps a Boolean onto the visibility of the center controls' W view, and any
 * other kind passes the value together with view.B.a.e() to H.
 */
package app.player.settings2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.OverlayView;

// Observer whose reaction is selected by kind
public final class OverlayBinder implements Observer {

    public final Object target;
    public final int kind;

    public OverlayBinder(Object t, int kind) {
        this.kind = kind;
        target = t;
    }

    @Override
    public final void onChanged(Object p) {
        switch (kind) {
            case 0 : {
                ((ControlsPresenter2) target).show();
                break;
            }
            case 1: {
                ((CenterControlsView)target).W.setVisibility(((Boolean)p).booleanValue() ? View.VISIBLE : View.GONE);
                break;
            }
            default: {
                OverlayView view = (OverlayView) target;
                view.H((Boolean)p, view.B.a.e());
                break;
            }
        }
    }
}
