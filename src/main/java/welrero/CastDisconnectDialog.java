/*
 * Shows a confirmation dialog naming the device that currently receives playback, with disconnect
 * and cancel controls whose handlers are bound in onCreate. The device name is read from the
 * presenter's cast handler when the dialog is created. The presenter reference is dropped once the
 * dialog leaves its window.
 */
package welrero;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import app.player.settings2.PlayerPresenter;
import ch.blick.news.fr.R;

import player.actions.ArrowLeftClickListener;
import player.actions.CommandClickListener;
import controls.CastHandler;

/**
 * Confirmation dialog for disconnecting from the cast device.
 */
public final class CastDisconnectDialog extends Dialog {
    /**
     * Set by the constructor, read in onCreate and nulled on detach, so onCreate must run while it
     * is still set.
     */
    public PlayerPresenter castModel;

    public CastDisconnectDialog(Context context, PlayerPresenter castingViewModel) {
        super(context);

        this.castModel = castingViewModel;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.components_cast_disconnect_dialog);
        this.findViewById(R.id.cast_dialog_disconnect_tv).setOnClickListener(new CommandClickListener(this, 3));
        this.findViewById(R.id.cast_dialog_cancel_tv).setOnClickListener(new ArrowLeftClickListener(this, 7));

        TextView playingOnTv = findViewById(R.id.cast_dialog_playing_on_tv);
        String defaultDeviceName = getContext().getResources().getString(R.string.jwplayer_cast_default_device_name);
        String playingOn = getContext().getResources().getString(R.string.jwplayer_cast_playing_on);
        // castHandler must be a CastHandler.Session, otherwise this cast throws
        // ClassCastException.
        String deviceName = (String) ((CastHandler.Session) castModel.castHandler).castDeviceName().e();
        // When no device name is available, the default name from resources is used instead.
        if (deviceName == null) {
            deviceName = defaultDeviceName;
        }
        playingOnTv.setText(String.format(playingOn, deviceName));

        Window window = getWindow();
        // getWindow can return null, so the transparent background is applied only when a window
        // exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the presenter so the dismissed dialog no longer holds a reference to it.
        this.castModel = null;
    }
}
