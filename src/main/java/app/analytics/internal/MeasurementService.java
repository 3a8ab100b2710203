/*
 * Declares the remote interface the measurement client calls to read and change analytics state.
 * Its calls cover conditional and plain user properties, the app instance id, session info, event
 * logging, default event parameters, and collection and data reset. Most calls take a zzo metadata
 * record, which ConfigTask builds with createInfo. Every method can throw RemoteException, which
 * callers such as UserPropertiesFetchTask catch and log.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;

import java.util.ArrayList;
import java.util.List;

public interface MeasurementService extends IInterface {
    List<zzae> queryConditionalProperties(String origin, String packageName, zzo data) throws RemoteException;
    List<zzae> getConditionalUserProperties(String origin, String packageName, String name) throws RemoteException;
    /**
     * UserPropertiesFetchTask stores the list this returns in its shared AtomicReference.
     */
    ArrayList getUserPropertiesSnapshot(zzo data, boolean raw) throws RemoteException;
    List<zzno> getUserPropertiesByName(String name1, String name2, String name3, boolean raw) throws RemoteException;
    List parseEventBundles(Bundle data, zzo metadata) throws RemoteException;
    byte[] getEventBytes(zzbd data, String name) throws RemoteException;
    String getAppInstanceId(zzo data) throws RemoteException;
    List<zzno> getUserProperties(String name1, String name2, boolean flag, zzo data) throws RemoteException;
    zzaj getSessionInfo(zzo data) throws RemoteException;

    void beginSession(zzo data) throws RemoteException;
    void endSession(zzo data) throws RemoteException;
    void setConditionalUserProperty(zzae request, zzo data) throws RemoteException;
    void setDefaultEventParameters(Bundle params, zzo data) throws RemoteException;
    void logEvent(zzbd data, zzo data2) throws RemoteException;
    void enableCollection(zzo data) throws RemoteException;
    void disableCollection(zzo data) throws RemoteException;
    void setUserProperty(zzno prop, zzo data) throws RemoteException;
    void logEventAtTime(long eventTs, String name1, String packageName, String eventName) throws RemoteException;
    void resetAnalyticsData(zzo data) throws RemoteException;
    void clearMeasurementData(zzo data) throws RemoteException;
}
