/*
 * Observer whose kind selects the target type and the reaction. The reactions are a fullscreen
 * handoff on the presenter, caption submenu visibility, a center-controls view toggle, ad
 * description text, and playlist items for any other kind. Values are cast without checks, so each
 * instance must observe data of the type its kind expects.
 */
package app.player.settings2;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.OverlayView;
import com.jwplayer.ui.views.PlaylistView;

import java.util.List;

import app.playlist.PlaylistAdapter;

// Observer whose reaction is selected by kind
public final class TextBinder implements Observer {

    public final Object target;
    public final int kind;

    public TextBinder(Object t, int kind) {
        this.kind = kind;
        target = t;
    }

    @Override
    public final void onChanged(Object p) {
        switch (kind) {
            case 0: {
                ControlsPresenter2 presenter = (ControlsPresenter2)target;
                // The changed value is ignored; any change requests fullscreen and deactivates the
                // presenter.
                presenter.fullscreenLive.o(Boolean.TRUE);
                presenter.setActive(Boolean.FALSE);
                break;
            }
            case 1: {
                CaptionsSubmenuView view = (CaptionsSubmenuView) target;
                boolean isMulti = false;
                if (p!=null) {
                    isMulti = (Boolean)p;
                }
                // a missing menu state counts as visible
                Boolean menuVisible = view.c.b.e();
                // Shown only for a true value combined with a menu state that is not false; a null
                // value hides the submenu.
                isMulti &= menuVisible == null || menuVisible;
                view.setVisibility(isMulti ? View.VISIBLE : View.GONE);
                break;
            }
            case 2: {
                ((CenterControlsView)target).y0.setVisibility(((Boolean)p).booleanValue() ? View.VISIBLE : View.GONE);
                break;
            }
            case 3: {
                OverlayView view = (OverlayView) target;
                String str = (String) p;
                String text = "";
                String content = "";
                if (str != null) {
                    // HTML tags are stripped from both the visible text and the accessibility
                    // description, so "<b>Ad</b> 1 of 2" becomes "Ad 1 of 2". A null string leaves
                    // both empty.
                    content = Html.fromHtml(str).toString();
                    text = Html.fromHtml(str).toString();
                }
                TextView adDescription = view.z;
                adDescription.setText(content);
                adDescription.setContentDescription(text);
                break;
            }
            default: {
                PlaylistView view = (PlaylistView)target;
                List data = (List) p;
                // G always receives the list, F only when x0 is set. F then shows items only for a
                // non-empty list with x0 unset: three items with x0 true are loaded into F but
                // hidden. A null list throws at size().
                view.G.setItems(data, view.x0);
                if (view.x0) {
                    view.F.setItems(data, view.x0);
                }
                PlaylistAdapter adapter = view.F;
                adapter.showItems = !(data.size() == 0 || view.x0);
                adapter.refresh();
                break;
            }
        }
    }
}
