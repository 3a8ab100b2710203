/*
 * Captures a service, a listener, an app id and an origin. When run, it checks the
 * MeasurementClient's thread and initialization and builds fresh app data. It then enqueues a
 * RegisterTriggerRunnable carrying these values.
 */
package app.analytics.internal;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzo;

public final class ServiceRunnable implements Runnable {
    public final String appId;
    public final com.google.android.gms.internal.measurement.m1_2 listener;
    public final String origin;
    public final AppMeasurementDynamiteService service;

    /**
     * The constructor takes listener before appId and origin, while RegisterTriggerRunnable
     * receives appId, origin, app data and then listener.
     */
    public ServiceRunnable(AppMeasurementDynamiteService appMeasurementDynamiteService,
            com.google.android.gms.internal.measurement.m1_2 listener, String appId, String origin) {
        this.listener = listener;
        this.appId = appId;
        this.origin = origin;
        this.service = appMeasurementDynamiteService;
    }

    @Override
    public final void run() {
        MeasurementClient client = this.service.a.m();
        com.google.android.gms.internal.measurement.m1_2 listener = this.listener;
        String appId = this.appId;
        String origin = this.origin;
        // Both checks run before createAppData, so the app data is built only after the client has
        // passed them.
        client.checkWorkerThread();
        client.checkComponentInitialized();
        zzo appData = client.createAppData(false);
        client.enqueue(new RegisterTriggerRunnable(client, appId, origin, appData, listener));
    }
}
