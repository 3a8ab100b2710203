/*
 * Runnable that, when run, gets the client from the host's provider, requires that it is on the
 * worker thread and initialized, builds app metadata with false, and passes a ServiceQueryTask to
 * runWhenConnected. The AtomicReference given to the constructor is passed on as the same object,
 * so the code that created this task and the ServiceQueryTask share it.
 */
package app.analytics.internal;

import com.google.android.gms.measurement.internal.zzo;

import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertyQueryTask implements Runnable {
    public final EventManager host;
    public final AtomicReference resultRef;
    public final String appId;
    public final String origin;

    public UserPropertyQueryTask(EventManager host, AtomicReference resultRef, String appId, String origin) {
        this.resultRef = resultRef;
        this.appId = appId;
        this.origin = origin;
        this.host = host;
    }

    @Override
    public final void run() {
        // host.provider is cast to ServiceProvider, so any other provider type fails here with
        // ClassCastException.
        ServiceProvider serviceProvider = (ServiceProvider) this.host.provider;
        MeasurementClient client = serviceProvider.getClient();
        AtomicReference resultRef = this.resultRef;
        String appId = this.appId;
        String origin = this.origin;
        client.checkOnWorkerThread();
        client.checkInitialized();
        // The metadata is built only after both checks pass, and it is built on this run, not when
        // the task is created.
        zzo appMetadata = client.buildAppMetadata(false);
        client.runWhenConnected(new ServiceQueryTask(client, resultRef, appId, origin, appMetadata));
    }
}
