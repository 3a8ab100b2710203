/*
 * Maps remote cast session lifecycle callbacks onto the CastController's deviceName and
 * connectionState LiveData. Started and resumed sessions give CONNECTED, starting and resuming
 * give CONNECTING, and failures pass ERROR and then DISCONNECTED. Each session is cast to
 * RemoteCastSession, so other session types throw ClassCastException.
 */
package app.player.settings2;

import com.google.android.gms.cast.CastDevice;

import app.castsession.RemoteCastSession;
import app.castsession.RemoteSession;
import app.castsession.SessionStateListener;
import app.player.model.CastConnectionState;

public final class CastSessionListener implements SessionStateListener {
    public final CastController controller;

    @Override
    public final void onSessionEnding(RemoteSession session) {
    }

    @Override
    public final void onSessionResumed(RemoteSession session, boolean z) {
        String str;
        // The device name comes from the device's d field, or null when the session has no device.
        CastDevice device = ((RemoteCastSession) session).getCastDevice();
        if (device != null) {
            str = device.d;
        } else {
            str = null;
        }
        this.controller.deviceName.o(str);
        this.controller.connectionState.o(CastConnectionState.CONNECTED);
    }

    @Override
    public final void onSessionStarting(RemoteSession session) {
        String str;
        CastDevice device = ((RemoteCastSession) session).getCastDevice();
        if (device != null) {
            str = device.d;
        } else {
            str = null;
        }
        this.controller.deviceName.o(str);
        this.controller.connectionState.o(CastConnectionState.CONNECTING);
    }

    @Override
    public final void onSessionResuming(RemoteSession session, String str) {
        String str2;
        CastDevice device = ((RemoteCastSession) session).getCastDevice();
        if (device != null) {
            str2 = device.d;
        } else {
            str2 = null;
        }
        this.controller.deviceName.o(str2);
        this.controller.connectionState.o(CastConnectionState.CONNECTING);
    }

    @Override
    public final void onSessionSuspended(RemoteSession session, int i) {
    }

    @Override
    public final void onSessionStarted(RemoteSession session, String str) {
        String str2;
        CastDevice device = ((RemoteCastSession) session).getCastDevice();
        if (device != null) {
            str2 = device.d;
        } else {
            str2 = null;
        }
        this.controller.deviceName.o(str2);
        this.controller.connectionState.o(CastConnectionState.CONNECTED);
    }

    @Override
    public final void onSessionStartFailed(RemoteSession session, int i) {
        this.controller.connectionState.o(CastConnectionState.ERROR);
        this.controller.deviceName.o(null);
        this.controller.connectionState.o(CastConnectionState.DISCONNECTED);
    }

    @Override
    public final void onSessionResumeFailed(RemoteSession session, int i) {
        this.controller.connectionState.o(CastConnectionState.ERROR);
        this.controller.deviceName.o(null);
        this.controller.connectionState.o(CastConnectionState.DISCONNECTED);
    }

    @Override
    public final void onSessionEnded(RemoteSession session, int i) {
        this.controller.connectionState.o(CastConnectionState.DISCONNECTED);
        this.controller.deviceName.o(null);
        this.controller.connectionState.o(CastConnectionState.DISCONNECTED);
    }

    public CastSessionListener(CastController castController) {
        this.controller = castController;
    }
}
