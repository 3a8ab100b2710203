/*
 * Follows the same type-switched click listener pattern as ArrowLeftClickListener with other
 * targets: types 0 to 2 and the default forward to static handlers, and type 3 ends a cast session
 * from its disconnect dialog.
 */
package player.actions;

import android.view.View;

import app.story.StoryContentFragment;

import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsPresenter;
import ch.blick.news.cydevo.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselView;

import app.player.settings2.CastController;

import app.playback.UiComponent;

import kotlin.jvm.functions.Function0;

import cast.CastMediaInfo;

import connection.CastConnectionState;

import player.controls.PlayerEventDispatcher;

import welrero.CastDisconnectDialog;

public final class CommandClickListener implements View.OnClickListener {
    public final Object command;
    public final int type;

    public CommandClickListener(Object obj, int i) {
        type = i;
        this.command = obj;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0:
                CydeVoControlsView.bindCloseClick((CydeVoControlsPresenter) this.command, view);
                return;
            case 1:
                StoryContentFragment.acceptClickListener((Function0) this.command, view);
                return;
            case 2:
                CarouselView.dispatchArrowLeftClick((CarouselView) this.command, view);
                return;
            case 3:
                CastDisconnectDialog dialog = (CastDisconnectDialog)command;
                // The dispatcher comes from the dialog's cast model; the controller is the control
                // registered under CASTING_MENU, and get returns null when none is.
                PlayerEventDispatcher dispatcher = ((PlayerEventDispatcher.ControlsHolder) dialog.castModel.controlsHolder).dispatcher;
                UiComponent key = UiComponent.CASTING_MENU;
                CastController controller = (CastController) dispatcher.controls.get(key);
                if (controller != null) {
                    CastMediaInfo router = controller.mediaRouter;
                    // Disconnect only when a route and a session are both present
                    if (router != null && controller.sessionManager != null) {
                        // Updates the session state through the static updateState, then sets
                        // DISCONNECTED, a null device name and inactive on the controller's
                        // values.
                        CastMediaInfo.updateState(1);
                        controller.connectionState.setValue(CastConnectionState.DISCONNECTED);
                        controller.deviceName.setValue(null);
                        controller.setActive(Boolean.FALSE);
                    }
                }

                // Dismissed on every case-3 path, even when no controller or session was found.
                dialog.dismiss();
                return;
            default:
                // Types other than 0 to 3 go to the static M2 with the command and view.
                com.lansano.otpublishers.headless.UI.fragment.g_2.M2((com.lansano.otpublishers.headless.UI.fragment.g_2)this.command, view);
                return;
        }
    }
}
