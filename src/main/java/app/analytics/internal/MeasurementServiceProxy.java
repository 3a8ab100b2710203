/*
 * Client-side binder proxy for MeasurementService: each method builds a Parcel with b0, writes its
 * arguments in a fixed order, and passes it with a numeric transaction code to the inherited
 * helpers. Methods without a result use W3; methods with a result use D2, read the reply Parcel
 * and recycle it before returning. The write order and code of each method must match what the
 * receiving side reads, since nothing in the Parcel labels the fields.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzmu;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends com.google.android.gms.internal.measurement.r0_2 implements MeasurementService {
    @Override
    public final void setConditionalUserProperty(zzae conditionalProperty, zzo appInfo) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, conditionalProperty);
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        // Code 12; the property is written before appInfo, so the receiver must read them in that
        // order.
        W3(12, data);
    }

    @Override
    public final ArrayList getUserPropertiesSnapshot(zzo appInfo, boolean flag) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        // The boolean crosses as an int, 1 for true and 0 for false, placed after appInfo.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = D2(7, data);
        // The reply is decoded as a typed list through zzno.CREATOR, so the list is built before
        // recycle releases the reply.
        ArrayList result = reply.createTypedArrayList(zzno.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final List parseEventBundles(Bundle bundle, zzo appInfo) throws RemoteException {
        Parcel data = b0();
        // Unlike setDefaultEventParameters, appInfo goes before the bundle here; swapping the two
        // writes would shift what the receiver reads.
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        com.google.android.gms.internal.measurement.t0_2.c(data, bundle);
        Parcel reply = D2(24, data);
        ArrayList result = reply.createTypedArrayList(zzmu.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle, zzo appInfo) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, bundle);
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        // Same argument layout as parseEventBundles but with the bundle first and no reply, under
        // code 19.
        W3(19, data);
    }

    public MeasurementServiceProxy(IBinder binder) {
        // The binder and this descriptor string are handed to the superclass; the descriptor names
        // the remote interface these calls target.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void resetAnalyticsData(zzo appInfo) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        // Only appInfo is sent; several methods below share this one-argument layout and differ
        // just by code.
        W3(20, data);
    }

    @Override
    public final byte[] getEventBytes(zzbd event, String packageName) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, event);
        // Here the second argument is a plain package-name string rather than an appInfo object.
        data.writeString(packageName);
        Parcel reply = D2(9, data);
        // The reply holds a raw byte array rather than parcelable objects.
        byte[] result = reply.createByteArray();
        reply.recycle();
        return result;
    }

    @Override
    public final void beginSession(zzo appInfo) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        W3(4, data);
    }

    @Override
    public final List<zzae> getConditionalUserProperties(String packageName, String origin, String name) throws RemoteException {
        Parcel data = b0();
        // The query is keyed by three strings in this order, with no appInfo.
        data.writeString(packageName);
        data.writeString(origin);
        data.writeString(name);
        Parcel reply = D2(17, data);
        ArrayList result = reply.createTypedArrayList(zzae.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void endSession(zzo appInfo) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        W3(26, data);
    }

    @Override
    public final List<zzae> queryConditionalProperties(String origin, String name, zzo appInfo) throws RemoteException {
        Parcel data = b0();
        // Same reply type as getConditionalUserProperties, but keyed by appInfo written last,
        // under code 16 instead of 17.
        data.writeString(origin);
        data.writeString(name);
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        Parcel reply = D2(16, data);
        ArrayList result = reply.createTypedArrayList(zzae.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void disableCollection(zzo appInfo) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        W3(25, data);
    }

    @Override
    public final void clearMeasurementData(zzo appInfo) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        W3(6, data);
    }

    @Override
    public final List<zzno> getUserPropertiesByName(String packageName, String origin, String name, boolean flag) throws RemoteException {
        Parcel data = b0();
        data.writeString(packageName);
        data.writeString(origin);
        data.writeString(name);
        // Reads the helper's class loader; the value itself is unused.
        ClassLoader classLoader = com.google.android.gms.internal.measurement.t0_2.a;
        // The flag follows the three strings, as in getUserPropertiesSnapshot's boolean encoding.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = D2(15, data);
        ArrayList result = reply.createTypedArrayList(zzno.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final zzaj getSessionInfo(zzo statsLogger) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, statsLogger);
        Parcel reply = D2(21, data);
        // A single zzaj is read through the helper with zzaj.CREATOR rather than a typed list.
        zzaj sessionInfo = com.google.android.gms.internal.measurement.t0_2.a(reply, zzaj.CREATOR);
        reply.recycle();
        return sessionInfo;
    }

    @Override
    public final List<zzno> getUserProperties(String userName, String logEventName, boolean isReporting, zzo statsLogger) throws RemoteException {
        Parcel data = b0();
        data.writeString(userName);
        data.writeString(logEventName);
        // Reads the helper's class loader; the value itself is unused.
        ClassLoader classLoader = com.google.android.gms.internal.measurement.t0_2.a;
        // The boolean is written before statsLogger here, whereas getUserPropertiesSnapshot writes
        // appInfo before its flag.
        data.writeInt(isReporting ? 1 : 0);
        com.google.android.gms.internal.measurement.t0_2.c(data, statsLogger);
        Parcel reply = D2(14, data);
        ArrayList result = reply.createTypedArrayList(zzno.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void logEventAtTime(long timeMicros, String logEventName, String variant, String packageName) throws RemoteException {
        Parcel data = b0();
        // The timestamp goes first as a long, followed by three strings; no appInfo is sent.
        data.writeLong(timeMicros);
        data.writeString(logEventName);
        data.writeString(variant);
        data.writeString(packageName);
        W3(10, data);
    }

    @Override
    public final String getAppInstanceId(zzo appInfo) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        Parcel reply = D2(11, data);
        // The reply carries a single string, read before the Parcel is recycled.
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final void logEvent(zzbd event, zzo appInfo) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, event);
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        // Code 1; the event precedes appInfo, the same layout as setUserProperty under code 2.
        W3(1, data);
    }

    @Override
    public final void enableCollection(zzo appInfo) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        W3(18, data);
    }

    @Override
    public final void setUserProperty(zzno userProperty, zzo appInfo) throws RemoteException {
        Parcel data = b0();
        com.google.android.gms.internal.measurement.t0_2.c(data, userProperty);
        com.google.android.gms.internal.measurement.t0_2.c(data, appInfo);
        W3(2, data);
    }
}
