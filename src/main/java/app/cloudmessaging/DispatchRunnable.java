/*
 * A runnable whose kind selects one job over three untyped slots. Kind 0 acknowledges a cloud
 * message over IPC and counts down a latch. Kinds 1 and 2 forward stored objects onward. Kind 3
 * fetches the app instance id under a consent check and wakes a waiter. Any other kind finishes an
 * upload job. The MeasurementClient constructor fixes kind 3 and stores the reference, zzo and
 * client in that slot order, while the generic constructor keeps argument order. Slot objects must
 * match the casts for their kind, or run throws ClassCastException.
 */
package app.cloudmessaging;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.d3_2;
import com.google.android.gms.internal.ads.nn2;
import com.google.android.gms.internal.ads.ox1;
import com.google.android.gms.internal.ads.t_2;
import com.google.android.gms.internal.ads.tm2;
import com.google.android.gms.internal.ads.tt2;
import com.google.android.gms.internal.ads.vy1;
import com.google.android.gms.internal.ads.yl2;
import androidx.media3.common.util.Util;
import com.google.android.gms.measurement.internal.zzo;

import tasks.Task;
import tasks.Tasks;

import app.analytics.internal.Logger;
import app.analytics.internal.JobServiceWrapper;
import app.analytics.internal.MeasurementClient;
import app.analytics.internal.MeasurementService;
import app.analytics.internal.JobFinisher;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(Object object, int n, Object object2, Object object3) {
        this.kind = n;
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    public DispatchRunnable(MeasurementClient measurementClient, AtomicReference atomicReference, zzo zzo2) {
        this.kind = 3;
        this.first = atomicReference;
        this.second = zzo2;
        this.third = measurementClient;
    }

    @Override
    public final void run() {
        int n = this.kind;
        switch (n) {
            case 0: {
                Integer productId = null;
                CloudMessage message = (CloudMessage) this.second;
                Task task;
                // With no message id, the task is already complete with a null result, so the
                // latch is released without any IPC.
                if (TextUtils.isEmpty(message.k())) {
                    task = Tasks.forResult(null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("google.message_id", message.k());
                    Intent intent = message.a;
                    // The product id is added only when the intent carries it, so the 0 default
                    // passed to getIntExtra never reaches the bundle.
                    if (intent.hasExtra("google.product_id")) {
                        productId = intent.getIntExtra("google.product_id", 0);
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    Context context = (Context) this.first;
                    bundle.putBoolean("supports_message_handled", true);
                    IpcClient client = IpcClient.getInstance(context);
                    int requestId;
                    // Taking and incrementing the counter under the client's lock gives concurrent
                    // senders distinct request ids.
                    synchronized (client) {
                        requestId = client.nextRequestId++;
                    }
                    task = client.send(new MessageRequest(requestId, 2, bundle));
                }
                CountDownLatch latch = (CountDownLatch) this.third;
                // DirectExecutor runs the listener on whichever thread completes the task. The
                // latch is counted down on completion whatever the outcome, so a waiter is not
                // left blocked after a failed send.
                task.addOnCompleteListener(DirectExecutor.INSTANCE, new LatchCountDown(latch));
                return;
            }
            case 1: {
                t_2 adsTarget = (t_2) this.first;
                d3_2 adsEvent = (d3_2) this.second;
                yl2 adsListener = (yl2) this.third;
                int ignored = Util.SDK_INT;
                ((tm2) adsTarget.b).a.p.o(adsEvent, adsListener);
                return;
            }
            case 2: {
                nn2 adsTarget = (nn2) this.first;
                ox1 adsSource = (ox1) this.second;
                tt2 adsListener = (tt2) this.third;
                // Takes the vy1 from the source first, then passes it with the listener to c.C.
                vy1 vy12 = adsSource.w();
                adsTarget.c.C(vy12, adsListener);
                return;
            }
            case 3: {
                AtomicReference atomicReference = (AtomicReference) this.first;
                // Holding the reference's monitor is required for the notify in finally; it also
                // keeps a waiter from reading the value before this block has finished updating
                // it.
                synchronized (atomicReference) {
                    MeasurementClient client = (MeasurementClient) this.third;
                    try {
                        if (client.getPreferences().getConsentSettings().isAnalyticsStorageGranted()) {
                            MeasurementService service = client.service;
                            // When no service is bound, the method returns without changing the
                            // reference, and the finally block still wakes the waiter.
                            if (service == null) {
                                client.getLogger().error.log("Failed to get app instance id");
                                return;
                            }
                            Preconditions.checkNotNull((zzo) this.second);
                            atomicReference.set(service.getAppInstanceId((zzo) this.second));
                            String appInstanceId = (String) atomicReference.get();
                            // A null id from the service is left in the reference but is not
                            // cached or stored.
                            if (appInstanceId != null) {
                                client.getRecorder().setCachedAppInstanceId(appInstanceId);
                                client.getPreferences().appInstanceId.set(appInstanceId);
                            }
                            client.afterServiceCall();
                            return;
                        }
                        // Without analytics storage consent, both the cached and the stored ids
                        // are cleared so that no earlier id survives.
                        client.getLogger().debug.log("Analytics storage consent denied; will not get app instance id");
                        client.getRecorder().setCachedAppInstanceId(null);
                        client.getPreferences().appInstanceId.set(null);
                        atomicReference.set(null);
                    } catch (RemoteException remoteException) {
                        client.getLogger().error.logValue(remoteException, "Failed to get app instance id");
                    } finally {
                        // wakes the thread waiting for the app instance id
                        atomicReference.notify();
                    }
                }
                return;
            }
            default: {
                JobServiceWrapper jobService = (JobServiceWrapper) this.first;
                Logger logger = (Logger) this.second;
                JobParameters parameters = (JobParameters) this.third;
                logger.info.log("AppMeasurementJobService processed last upload request.");
                ((JobFinisher) jobService.finisher).finish(parameters);
                return;
            }
        }
    }

}
