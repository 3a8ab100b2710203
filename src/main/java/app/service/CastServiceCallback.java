/*
 * Declares the callbacks of a remote cast connection. It extends IInterface so an implementation
 * can be handed across a binder, and every method declares RemoteException, which callers must
 * handle when the other process fails. The callbacks cover application state, messages by
 * namespace, volume, standby, device status, playback position and lifecycle events.
 */
package app.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;

public interface CastServiceCallback extends IInterface {
    void onApplicationDisconnected(int statusCode) throws RemoteException;

    void onMessageReceived(String namespace, byte[] data) throws RemoteException;

    void onPlaybackPosition(long position) throws RemoteException;

    void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched) throws RemoteException;

    void onVolumeChanged(int volume) throws RemoteException;

    void onStandbyChanged(int value) throws RemoteException;

    /**
     * Two overloads report device status, each taking a different status type.
     */
    void onDeviceStatus(zza status) throws RemoteException;

    void onDeviceStatusChanged(zzab deviceStatus) throws RemoteException;

    void onApplicationStatus(String applicationName, String applicationStatus) throws RemoteException;

    void onApplicationStopped(int errorCode) throws RemoteException;

    void onDisconnected(int errorCode) throws RemoteException;

    void onRemoved(int reason) throws RemoteException;

    void onInitialized(int errorCode) throws RemoteException;

    void onProgress(int currentPosition, long duration) throws RemoteException;

    void onReset() throws RemoteException;
}
