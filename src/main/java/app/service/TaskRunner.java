/*
 * Runs one of several small jobs, picked by the kind fixed in the constructor, against a target
 * that each branch casts to the type it expects, so a kind paired with the wrong target fails with
 * ClassCastException when run. Kind 0 is the timeout that RequestTracker.beginRequest posts on its
 * handler; it cancels a still-pending request with status 15. Kinds 2 and 10 loop: 2 drains a
 * blocking queue until interrupted, 10 polls advertising id info without end. Every other kind,
 * and any value outside 0 to 10, does one short step and returns.
 */
package app.service;

import android.content.ComponentName;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.appcompat.widget.o_2;

import connection.BaseCallback;
import connection.CallbackHolder;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.bx2;
import com.google.android.gms.internal.ads.dj0_2;
import com.google.android.gms.internal.ads.dp_2;
import com.google.android.gms.internal.ads.gb1;
import com.google.android.gms.internal.ads.h90_2;
import com.google.android.gms.internal.ads.ht_2;
import com.google.android.gms.internal.ads.il1;
import com.google.android.gms.internal.ads.ja0_2;
import com.google.android.gms.internal.ads.ld2;
import com.google.android.gms.internal.ads.lp_2;
import com.google.android.gms.internal.ads.mp_2;
import com.google.android.gms.internal.ads.o12;
import com.google.android.gms.internal.ads.o90_2;
import com.google.android.gms.internal.ads.ou2;
import com.google.android.gms.internal.ads.t01;
import com.google.android.gms.internal.ads.u0_2;
import com.google.android.gms.internal.ads.wo2;
import com.google.android.gms.internal.ads.wu2;
import com.google.android.gms.internal.ads.ys2;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;

import analytics.hits.AdvertisingConfig;
import analytics.hits.AdvertisingPoller;

import app.analytics.internal.MeasurementClient;
import app.analytics.internal.ServiceHost;

import playservices.GooglePlayServicesNotAvailableException;
import playservices.GooglePlayServicesRepairableException;

import wrapper.ValueWrapper;

public final class TaskRunner implements Runnable {
    /**
     * Values outside 0 to 10 reach the default branch, which expects a ServiceHost target.
     */
    public final int kind;
    public final Object target;

    // Refreshes the advertising id info about every 15 minutes; never returns.
    private final void pollAdvertisingId() {
        AdvertisingPoller advertisingPoller = (AdvertisingPoller) this.target;
        Object lock = AdvertisingPoller.LOCK;
        // This thread runs at background priority (10) for as long as it polls.
        Process.setThreadPriority(10);
        while (true) {
            AdvertisingIdClient.Info info = null;
            // When the poller is disabled no fetch is made; the loop still notifies waiters and
            // waits.
            if (advertisingPoller.enabled) {
                AdvertisingConfig advertisingConfig = advertisingPoller.config;
                try {
                    info = AdvertisingIdClient.getAdvertisingIdInfo(advertisingConfig.settings.context);
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Only this failure clears settings.enabled; the other failures just log, and
                    // the next cycle tries again.
                    advertisingConfig.settings.enabled = false;
                    o_2.l0("GooglePlayServicesNotAvailableException getting Advertising Id Info", e);
                } catch (GooglePlayServicesRepairableException e) {
                    o_2.l0("GooglePlayServicesRepairableException getting Advertising Id Info", e);
                } catch (IOException e) {
                    o_2.l0("IOException getting Ad Id Info", e);
                } catch (IllegalStateException e) {
                    o_2.l0("IllegalStateException getting Advertising Id Info", e);
                } catch (Exception e) {
                    o_2.l0("Unknown exception. Could not get the Advertising Id Info.", e);
                }
            }
            // A failed fetch keeps the previous info and timestamp.
            if (info != null) {
                advertisingPoller.advertisingIdInfo = info;
                advertisingPoller.lastUpdateMillis = System.currentTimeMillis();
                o_2.f0("Obtained fresh AdvertisingId info from GmsCore.");
            }
            // Threads waiting on the poller are woken after every attempt, whether or not it
            // succeeded.
            synchronized (advertisingPoller) {
                advertisingPoller.notifyAll();
            }
            try {
                // Notifying pollLock ends the 900000 ms wait early and starts the next fetch at
                // once.
                synchronized (advertisingPoller.pollLock) {
                    advertisingPoller.pollLock.wait(900000L);
                }
            } catch (InterruptedException e) {
                // Interruption is logged and ignored, so it cannot stop the loop.
                o_2.f0("sleep interrupted in AdvertiserDataPoller thread; continuing");
            }
        }
    }

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // The kind value selects which of the small jobs below is run on the target.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Timeout posted by RequestTracker.beginRequest: a request still pending is cancelled,
            // which reports status 15 to its listener; cancelRequest takes LOCK again, which
            // reentrant monitors allow.
            case 0:
                RequestTracker requestTracker = (RequestTracker) this.target;
                Object lock = RequestTracker.LOCK;
                synchronized (lock) {
                    if (requestTracker.requestId != -1) {
                        requestTracker.cancelRequest(15);
                    }
                }
                return;
            // Reports a ConnectionResult with code 4 to the holder's callback.
            case 1:
                ((BaseCallback) ((CallbackHolder) this.target).callback).onConnectionResult(new ConnectionResult(4));
                return;
            // take() blocks until an item is queued, so this branch keeps its thread busy and
            // returns only when interrupted.
            case 2:
                dp_2 reporter = (dp_2) this.target;
                while (true) {
                    mp_2 queued;
                    lp_2 entry;
                    try {
                        queued = (mp_2) reporter.a.take();
                        entry = queued.a();
                    } catch (InterruptedException e) {
                        zzm.zzk("CsiReporter:reporter interrupted", e);
                        return;
                    }
                    // Items whose entry string is null or empty are dropped.
                    if (!TextUtils.isEmpty((String) entry.a)) {
                        LinkedHashMap commonParams = reporter.b;
                        LinkedHashMap extraParams;
                        // The empty block waits until the other lock is free, then the item's map
                        // is read while the item's own lock is held.
                        synchronized (queued.c) {
                            synchronized (zzu.zzo().a) {
                            }
                            extraParams = queued.b;
                        }
                        reporter.b(reporter.a(commonParams, extraParams), entry);
                    }
                }
            case 3:
                h90_2 listener = ((ja0_2) this.target).f;
                // With no listener set the task does nothing.
                if (listener != null) {
                    ((o90_2) listener).f();
                    return;
                }
                return;
            case 4:
                dj0_2 loader = (dj0_2) this.target;
                ht_2 adLoadListener = loader.o.d;
                if (adLoadListener != null) {
                    try {
                        // A RemoteException from the listener is logged and the task ends without
                        // retrying.
                        adLoadListener.F2((zzbu) loader.q.zzb(), new ValueWrapper<>(loader.j));
                        return;
                    } catch (RemoteException e) {
                        zzm.zzh("RemoteException when notifyAdLoad is called", e);
                        return;
                    }
                }
                return;
            case 5:
                ((o12) this.target).zza(new t01(3));
                return;
            case 6:
                gb1 signalTask = (gb1) this.target;
                // X3 runs while holding signalTask's monitor, so it does not overlap other code
                // synchronized on that object.
                synchronized (signalTask) {
                    signalTask.X3(3, "Signal collection timeout.");
                }
                return;
            case 7:
                ((il1) this.target).e.d.zzs();
                return;
            case 8:
                wo2 dispatcher = (wo2) this.target;
                dispatcher.V(dispatcher.T(), 1028, new ld2(null));
                dispatcher.f.c();
                return;
            case 9:
                // Every item of p gets l(true); A and f are cleared only for items whose A was
                // set.
                ou2 owner = (ou2) ((bx2) this.target);
                Iterator it = owner.p.iterator();
                while (it.hasNext()) {
                    wu2 item = (wu2) it.next();
                    item.l(true);
                    if (item.A != null) {
                        item.A = null;
                        item.f = null;
                    }
                }
                ys2 holder = (ys2) owner.i;
                u0_2 resource = holder.b;
                // b is released and nulled at most once, so a second run skips zzf; c is cleared
                // in every case.
                if (resource != null) {
                    resource.zzf();
                    holder.b = null;
                }
                holder.c = null;
                return;
            // Never returns, so the thread running this task is taken over by the polling loop.
            case 10:
                pollAdvertisingId();
                return;
            default:
                // Measurement service disconnect: when a service reference is held it is dropped,
                // logged with the component name, and handleDisconnect runs; otherwise only
                // checkState is called.
                ServiceHost serviceHost = (ServiceHost) this.target;
                MeasurementClient measurementClient = serviceHost.client;
                ComponentName componentName = new ComponentName(serviceHost.client.getContext(), "com.google.android.gms.measurement.AppMeasurementService");
                measurementClient.checkState();
                if (measurementClient.service != null) {
                    measurementClient.service = null;
                    measurementClient.getLogger().debug.log(componentName, "Disconnected from device MeasurementService");
                    measurementClient.checkState();
                    measurementClient.handleDisconnect();
                    return;
                }
                return;
        }
    }
}
