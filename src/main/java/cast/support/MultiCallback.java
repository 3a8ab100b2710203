/*
 * One class serves several callback interfaces, and the constructor used decides what the three
 * Object fields hold and how each method casts them. accept expects the four-argument form with a
 * ControllerState owner and sends holder as a string to the device service after a connection
 * check. The (x0_2, s6_2) form keeps a SparseArray of x6_2 wrappers, which i fills lazily and zza
 * walks. The three-object form drives the locked failure path in zza, and the (m50_2, String,
 * String) form is the one zza_3 reads as kind 3. Each method relies on the fields holding the
 * types its form stores.
 */
package cast.support;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;

import app.service.DeviceClient;
import app.service.DeviceService;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.cp0_2;
import com.google.android.gms.internal.ads.cp1;
import com.google.android.gms.internal.ads.d3_2;
import com.google.android.gms.internal.ads.iq_2;
import com.google.android.gms.internal.ads.l01;
import com.google.android.gms.internal.ads.ly_2;
import com.google.android.gms.internal.ads.m50_2;
import com.google.android.gms.internal.ads.ny_2;
import com.google.android.gms.internal.ads.ol1;
import com.google.android.gms.internal.ads.oo2;
import com.google.android.gms.internal.ads.p1_2;
import com.google.android.gms.internal.ads.s6_2;
import com.google.android.gms.internal.ads.u6_2;
import com.google.android.gms.internal.ads.v80_2;
import com.google.android.gms.internal.ads.vo1;
import com.google.android.gms.internal.ads.w1_2;
import com.google.android.gms.internal.ads.x0_2;
import com.google.android.gms.internal.ads.x6_2;

import tasks.ResultSource;

public final class MultiCallback implements api.RemoteOperation, x0_2, v80_2, cp0_2, l01 {
    public final int kind;
    public final Object owner;
    public final Object holder;
    public final Object extra;

    /**
     * Argument order differs from field order here: obj2 goes to extra and obj3 to holder, which
     * accept then reads as listener and namespace.
     */
    public MultiCallback(Object obj, int i, Object obj2, Object obj3) {

        kind = i;
        owner = obj;
        extra = obj2;
        holder = obj3;
    }

    public MultiCallback(x0_2 delegate, s6_2 source) {

        kind = 1;
        owner = delegate;
        extra = source;
        // A fresh SparseArray per instance, keyed by the int id passed to i.
        holder = new SparseArray<>();
    }

    public MultiCallback(ny_2 manager, ly_2 engine, vo1 event) {
        kind = 2;
        owner = engine;
        extra = event;
        holder = manager;
    }

    public MultiCallback(m50_2 adapter, String str, String str2) {

        kind = 3;
        owner = adapter;
        holder = str;
        extra = str2;
    }
    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        ControllerState controllerState = (ControllerState) owner;
        DeviceApi.MessageListener listener = (DeviceApi.MessageListener) extra;
        String namespace = (String) holder;
        com.google.android.gms.common.internal.BaseGmsClient client = (DeviceClient) obj;
        ResultSource resultSource = (ResultSource) obj2;
        // Fails with IllegalStateException only when connectionState is 1.
        com.google.android.gms.common.internal.Preconditions.checkState(controllerState.connectionState != 1, "Not active connection");
        // With a null listener no service call is made, yet the task still completes with null.
        if (listener != null) {
            com.google.android.gms.internal.cast.a_2 service = (DeviceService) client.getService();
            Parcel parcel = service.b0();
            parcel.writeString(namespace);
            service.X3(12, parcel);
        }
        resultSource.setResult(null);
    }

    @Override
    public final void d() {
        ((x0_2) owner).d();
    }

    @Override
    public final void zza() {
        switch (kind) {
            case 1:
                // zzb is called on the g of each cached wrapper, and wrappers whose g is null are
                // passed over.
                for (int i = 0; i < ((SparseArray) holder).size(); i++) {
                    u6_2 g = ((x6_2) ((SparseArray) holder).valueAt(i)).g;
                    if (g != null) {
                        g.zzb();
                    }
                }
                return;
            default:
                zze.zza("loadNewJavascriptEngine (failure): Trying to acquire lock");
                // Setting holder's i to 1 and calling owner.k() both happen while holding
                // holder.a. The event is reported only when iq_2.d.q() is true and holder.e is
                // set.
                synchronized (((ny_2) holder).a) {
                    zze.zza("loadNewJavascriptEngine (failure): Lock acquired");
                    ((ny_2) holder).i = 1;
                    zze.zza("Failed loading new engine. Marking new engine destroyable.");
                    ((ly_2) owner).k();
                    if ((Boolean) iq_2.d.q()) {
                        cp1 tracker = ((ny_2) holder).e;
                        if (tracker != null) {
                            vo1 event = (vo1) extra;
                            event.b("Failed loading new engine");
                            event.E(false);
                            tracker.b(event.zzm());
                        }
                    }
                }
                zze.zza("loadNewJavascriptEngine (failure): Lock released");
                return;
        }
    }

    @Override
    public final w1_2 i(int i, int i2) {
        // Only type 3 is wrapped, and any other type goes straight to the owner.
        if (i2 != 3) {
            return ((x0_2) owner).i(i, i2);
        }
        // Repeated calls with the same id return the same wrapper. A first call with (7, 3) builds
        // an x6_2 around owner.i(7, 3) and stores it at key 7. A second (7, 3) returns it from the
        // array without calling the owner again.
        x6_2 track = (x6_2) ((SparseArray) holder).get(i);
        if (track != null) {
            return track;
        }
        x0_2 delegate = (x0_2) owner;
        x6_2 wrapped = new x6_2(delegate.i(i, 3), (s6_2) extra);
        ((SparseArray) holder).put(i, wrapped);
        return wrapped;
    }

    @Override
    public final void l(p1_2 info) {
        ((x0_2) owner).l(info);
    }

    @Override
    public final void zza_3(Object obj) {
        switch (kind) {
            case 3:
                ((ol1) obj).k((m50_2) owner, (String) holder, (String) extra);
                return;
            default:
                ((oo2) obj).m((d3_2) extra);
                return;
        }
    }
}
