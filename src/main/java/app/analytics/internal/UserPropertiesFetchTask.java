/*
 * Fetches a snapshot of all user properties from the remote service and hands it to a waiting
 * caller through a shared AtomicReference. run holds the reference's monitor for the whole call
 * and calls notify in finally. A thread waiting on that object therefore wakes whether the fetch
 * succeeded, failed remotely or found no service.
 */
package app.analytics.internal;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzo;

import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetchTask implements Runnable {
    public final AtomicReference result;
    public final zzo request;
    public final boolean includeInternal;
    public final MeasurementClient owner;

    public UserPropertiesFetchTask(MeasurementClient owner, AtomicReference result, zzo data, boolean includeInternal) {
        this.result = result;
        this.request = data;
        this.includeInternal = includeInternal;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Owning this monitor is required for result.notify() below, which otherwise throws
        // IllegalMonitorStateException.
        synchronized (result) {
            try {
                MeasurementService service = owner.service;
                // With no connected service the result is left unchanged, and the early return
                // still passes through finally, so the waiter is notified.
                if (service == null) {
                    owner.getLogger().error.log("Failed to get all user properties; not connected to service");
                    return;
                }

                Preconditions.checkNotNull(request);
                result.set(service.getUserPropertiesSnapshot(request, includeInternal));
                owner.notifyComplete();
            } catch (RemoteException e) {
                owner.getLogger().error.logWithArg(e, "Failed to get all user properties; remote exception");
            } finally {
                result.notify();
            }
        }
    }
}
