/*
 * Runs one of several small UI, media or task actions on a single target, with kind choosing the
 * action. Each branch casts the target, so its runtime type must match the kind. Kinds 0 to 5 each
 * name one action, and any other value treats the target as a PendingTask.
 */
package app.dispatch;

import android.view.View;

import tasks.PendingTask;
import tasks.Task;

import cast.bridge.CastBridge;

import cast.media.MediaClient;

import cast.session.MediaSession;

import dropdown.PopupController;

import app.dai.DaiBridge;
import dai.DaiListener;

import popup.Holder;

import app.imagegallery3.ImageGalleryImageView;

public final class TaskRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public TaskRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((MelteTiaViewModelAction) target).execute();
                return;
            case 1:
                Holder.clearPendingPopup((Holder) target);
                return;
            case 2:
                ImageGalleryImageView.showView((View) target);
                return;
            case 3:
                final PopupController popupController =
                        (PopupController) target;
                // The popup's actual state is read first and passed to the controller, then stored
                // in lastPopupShowing, so later checks compare against what was last reported.
                boolean actualShowing =
                        popupController.popup.isPopupShowing();
                popupController.onPopupShowingChanged(actualShowing);
                popupController.lastPopupShowing = actualShowing;
                return;
            case 4:
                MediaSession mediaSession =
                        ((CastBridge) target).castContext.sessionManager().currentSession();
                // A missing session, a missing client or a disconnected client makes this branch
                // do nothing.
                MediaClient client = mediaSession == null ? null : mediaSession.getMediaClient();
                if (client != null && client.isConnected()) {
                    client.pause();
                }
                return;
            case 5:
                DaiBridge bridge = (DaiBridge) target;
                DaiListener listener = bridge.listener;
                if (listener != null) {
                    listener.release();
                    // Clearing the field after release makes a repeated run skip the release.
                    bridge.listener = null;
                }
                return;
            default:
                final PendingTask pendingTask =
                        (PendingTask) target;
                // A task already marked completed is not dispatched again.
                if (!pendingTask.completed) {
                    Task.Handler runner = pendingTask.handler;
                    runner.dispatch(pendingTask);
                }
        }
    }
}
