/*
 * Routes clicks on the center controls by kind: kind 0 advances to the next playlist item, and any
 * other kind opens the cast disconnect dialog for the view's presenter.
 */
package welrero;

import android.view.View;

import app.player.settings2.PlayerPresenter;
import tasks.ThreadPool;
import com.jwplayer.ui.views.CenterControlsView;

// View binding helper: click handlers for center controls, chosen by kind.
public final class CenterControlsClickListener implements View.OnClickListener {
    public final int kind;
    public final CenterControlsView view;

    public CenterControlsClickListener(CenterControlsView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                PlayerPresenter presenter = view.y;
                int currentIndex = presenter.currentItemIndex;

                // Advances only when a later item exists. With playlistSize 5, index 3 plays item
                // 4, while index 4 does nothing.
                if (currentIndex < presenter.playlistSize - 1) {
                    ThreadPool api = presenter.playlistApi;
                    currentIndex++;
                    api.playItem(currentIndex);
                }

                break;
            }
            default: {
                CenterControlsView view = this.view;
                view.getClass();

                // A new dialog is built on every click, and it receives the presenter held in y.
                CastDisconnectDialog dialog = new CastDisconnectDialog(view.getContext(), view.y);
                dialog.show();
            }
        }

    }
}
