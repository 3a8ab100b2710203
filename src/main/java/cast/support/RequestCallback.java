/*
 * Multi-purpose callback whose three untyped fields are cast differently in each method. accept
 * uses the ControllerState form: it allocates a request id, registers the task in pendingRequests,
 * and sends two strings plus the id to the device service, removing the registration if the call
 * fails. b and a work as a pair. b stores the clock in source, obtains a w1_2 from the output into
 * sink and gives it the payload. Each later call to a then derives a time from that clock and
 * passes the buffer to sink. zza_3 forwards the three fields unchanged.
 */
package cast.support;

import android.os.Parcel;
import android.os.RemoteException;

import app.service.DeviceClient;
import app.service.DeviceService;

import com.google.android.gms.ads.formats.zzf;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.internal.ads.aa_2;
import com.google.android.gms.internal.ads.d3_2;
import com.google.android.gms.internal.ads.i1_2;
import com.google.android.gms.internal.ads.ia1;
import com.google.android.gms.internal.ads.k50_2;
import com.google.android.gms.internal.ads.m50_2;
import com.google.android.gms.internal.ads.pn0_2;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.sp0_2;
import com.google.android.gms.internal.ads.w1_2;
import com.google.android.gms.internal.ads.x0_2;
import com.google.android.gms.internal.ads.ze1;
import androidx.media3.common.util.Util;

import tasks.ResultSource;

import java.util.HashMap;

public final class RequestCallback implements api.RemoteOperation, q9_2, sp0_2 {
    public Object payload;
    public Object source;
    public Object sink;

    public RequestCallback(zzg primary, zzf secondary) {

        payload = primary;
        source = secondary;
    }

    public RequestCallback(k50_2 adapter, String str, String str2) {

        payload = adapter;
        source = str;
        sink = str2;
    }

    public RequestCallback(ControllerState controllerState, String str, String str2) {

        payload = controllerState;
        source = str;
        sink = str2;
    }

    /**
     * Only payload is set here. source and sink stay null until b assigns them, so a must not run
     * before b.
     */
    public RequestCallback(String str) {

        i1_2 builder = new i1_2();
        builder.f(str);
        payload = new d3_2(builder);
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ControllerState controllerState = (ControllerState) payload;
        String str = (String) source;
        String str2 = (String) sink;
        com.google.android.gms.common.internal.BaseGmsClient client = (DeviceClient) obj;
        ResultSource resultSource = (ResultSource) obj2;
        HashMap map = controllerState.pendingRequests;
        // The counter advances before the connection check, so a rejected call still uses up an
        // id. For example, a counter at 4 gives this request 5, and the next request gets 6 even
        // if this check throws.
        long requestId = controllerState.requestIdCounter.incrementAndGet();
        com.google.android.gms.common.internal.Preconditions.checkState(controllerState.connectionState == 2, "Not connected to device");
        try {
            // The task is registered before the call is sent. After a successful send the entry
            // stays in the map, and the task is left uncompleted here.
            map.put(Long.valueOf(requestId), resultSource);
            com.google.android.gms.internal.cast.a_2 service = (DeviceService) client.getService();
            Parcel parcel = service.b0();
            parcel.writeString(str);
            parcel.writeString(str2);
            parcel.writeLong(requestId);
            service.X3(9, parcel);
        } catch (RemoteException e) {
            // On failure the id is removed and the task fails with the RemoteException, so no
            // entry remains for a request that was never sent.
            map.remove(Long.valueOf(requestId));
            resultSource.setException(e);
        }
    }

    @Override
    public final void a(ia1 buffer) {
        com.google.android.gms.internal.ads.b0_2.x((ze1) source);
        int value = Util.SDK_INT;
        ze1 clock = (ze1) source;
        long time;
        synchronized (clock) {
            // If c holds the marker -9223372036854775807, the time comes from d(). Otherwise it is
            // c plus b.
            if (clock.c != -9223372036854775807L) {
                time = clock.c + clock.b;
            } else {
                time = clock.d();
            }
        }
        long offset;
        // b is read again under a separate lock on the clock, so it can differ from the b used for
        // time if it changed in between.
        synchronized (((ze1) source)) {
            offset = ((ze1) source).b;
        }
        // Nothing is written to sink when either value equals the marker.
        if (!(time == -9223372036854775807L || offset == -9223372036854775807L)) {
            d3_2 format = (d3_2) payload;
            // The payload is rebuilt and resent only when the offset changed. For example, with
            // format.q at 0 and offset 500, a copy with p set to 500 replaces payload and goes to
            // sink.d before the data.
            if (offset != format.q) {
                i1_2 builder = new i1_2(format);
                builder.p = offset;
                payload = new d3_2(builder);
                ((w1_2) sink).d((d3_2) payload);
            }
            // i is the buffer's c minus its b, for example 188 when b is 0 and c is 188. The same
            // count goes to f and to b, so the two calls agree.
            int i = buffer.c - buffer.b;
            ((w1_2) sink).f(i, buffer);
            ((w1_2) sink).b(time, 1, i, 0, null);
        }
    }

    @Override
    public final void b(ze1 clock, x0_2 output, aa_2 generator) {
        source = clock;
        generator.a();
        generator.b();
        // The track is requested with type 5 and id generator.d, which is read after generator.a()
        // and generator.b() have run.
        sink = output.i(generator.d, 5);
        ((w1_2) sink).d((d3_2) payload);
    }

	@Override
	public final String toString() {
		return super.toString();
	}

	@Override
	public final void zza_3(Object obj) {

		((pn0_2) obj).k((m50_2) payload, (String) source, (String) sink);

	}
}
