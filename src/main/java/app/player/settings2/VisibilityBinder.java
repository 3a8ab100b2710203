/*
 * Observer whose kind selects the target type and the reaction. The reactions are a presenter
 * show, rebuilding the audio-track submenu, toggling a center-controls view, menu visibility,
 * enabling the primary playlist adapter, and, for any other kind, setting the ad view's text.
 */
package app.player.settings2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.ui.views.AudiotracksSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.List;

// Observer whose reaction is selected by kind
public final class VisibilityBinder implements Observer {
    public final int kind;

    public final Object target;


    public VisibilityBinder(Object t, int kind) {
        this.kind = kind;
        this.target = t;
    }

    @Override
    public final void onChanged(Object p) {
        switch (kind) {
            case 0 : {
                ((ControlsPresenter2) target).show();
                break;
            }
            case 1: {
                AudiotracksSubmenuView view = (AudiotracksSubmenuView) target;
                List<AudioTrack> list = (List<AudioTrack>) p;
                // A null list goes to d. Otherwise b rebuilds the list with view.c.g.e() cast as
                // the current track.
                if (list==null) {
                    view.d();
                } else {
                    view.b(((AudioTrack)view.c.g.e()), list);
                }
                break;
            }
            case 2: {
                CenterControlsView view = (CenterControlsView) target;
                view.I.setVisibility(((Boolean) p).booleanValue() ? View.VISIBLE : View.GONE);
                break;
            }
            case 3: {
                MenuView view = (MenuView) target;
                Boolean state = (Boolean) p;
                Boolean shown = view.a.a.e();
                boolean visible = shown != null ? shown.booleanValue() : false;
                // Unlike the menu check in ListBinder, a null shown state hides the menu here,
                // while a null value counts as allowed. A null value with shown true gives
                // VISIBLE; a false value gives GONE whatever shown holds.
                if (state != null ? state.booleanValue() : true) {
                    view.setVisibility(visible ? View.VISIBLE : View.GONE);
                } else {
                    view.setVisibility(View.GONE);
                }
                break;
            }
            case 4: {
                ((PlaylistView)target).F.enabled = (Boolean)p;
                break;
            }
            default: {
                VastAdsView view = (VastAdsView) target;
                view.g.setText((String)p);
                break;
            }
        }
    }
}
