/*
 * Single Observer class that serves several unrelated bindings. The kind picks which type the
 * target is cast to and how the changed value is applied, so a mismatched target or value fails
 * with a ClassCastException only when the first value arrives. Any kind outside 0 to 3 falls to
 * the default branch; that is how kind 4, created for the fullscreen next-up view, sets its title.
 */
package app.player.settings2;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.MenuView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.PlaylistFullscreenNextUpView;

import java.util.List;

// Observer whose reaction is selected by kind
public final class ListBinder implements Observer {

    public final Object target;
    public final int kind;

    public ListBinder(Object t, int kind) {
        this.kind = kind;
        target = t;
    }

    @Override
    public final void onChanged(Object p) {
        switch (kind) {
            case 0 : {
                ControlsPresenter2 presenter = (ControlsPresenter2)target;
                presenter.captionLive.o((String)p);
                presenter.fullscreenLive.o(Boolean.TRUE);
                presenter.setActive(Boolean.FALSE);
                break;
            }
            case 1: {
                CaptionsSubmenuView view = (CaptionsSubmenuView) target;
                List<Caption> list = (List<Caption>) p;
                // A null list goes to d instead of a rebuild. Otherwise b rebuilds the list with
                // view.c.g.e() cast as the current caption, and the checked-change listener e is
                // set again afterwards.
                if (list==null) {
                    view.d();
                } else {
                    view.b(((Caption)view.c.g.e()), list);
                    view.setOnCheckedChangeListener(view.e);
                }
                break;
            }
            case 2: {
                MenuView view = (MenuView) target;
                boolean isLive = false;
                if (p!=null) {
                    isLive = (Boolean)p;
                }
                // a missing menu state counts as visible
                Boolean menuVisible = view.a.b.e();
                // Visible only when the value is true and the menu state is not false. A true
                // value with a null state shows the menu; a null value always hides it.
                isLive &= menuVisible == null || menuVisible;
                view.setVisibility(isLive ? View.VISIBLE : View.GONE);
                break;
            }
            case 3: {
                ((OverlayView)target).z.setVisibility(((Boolean)p).booleanValue() ? View.VISIBLE : View.GONE);
                break;
            }
            default: {
                ((PlaylistFullscreenNextUpView)target).setTitle((String)p);
                break;
            }
        }
    }
}
