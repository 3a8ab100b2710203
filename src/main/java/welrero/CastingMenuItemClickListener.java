/*
 * Handles a tap in the casting device menu by looking up the tapped route from the menu's adapter.
 * When the controller has both a media router and a cast context, it records whether playback was
 * running, selects that route and hides the menu. Taps while either one is missing are ignored.
 */
package welrero;

import android.view.View;
import android.widget.AdapterView;

import app.player.settings2.CastController;
import app.playback.PlayerState;
import media.CastMediaInfo;
import com.jwplayer.ui.views.CastingMenuView;

// View binding helper: separate concrete listener class for a single UI event.
public final class CastingMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final CastingMenuView menuView;

    public CastingMenuItemClickListener(CastingMenuView view) {
        this.menuView = view;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        CastingMenuView menuView = this.menuView;
        CastMediaInfo.Route device = (CastMediaInfo.Route) menuView.B.getItem(position);
        CastController controller = menuView.y;
        CastMediaInfo mediaRouter = controller.mediaRouter;

        if (mediaRouter != null && controller.castContext != null) {
            // Captured before the route changes, so analytics keep the playback state from just
            // before the switch.
            boolean wasPlaying = controller.playbackState == PlayerState.PLAYING;

            controller.analytics.wasPlaying = wasPlaying;
            mediaRouter.getClass();
            CastMediaInfo.selectRoute(device);
            controller.setVisible(Boolean.FALSE);
        }
    }
}
