/*
 * Forwards a user property to the client's current MeasurementService when run, then calls
 * afterServiceCall; if the client has no service, it logs an error and drops the data instead.
 */
package app.analytics.internal;

import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;

public final class UserPropertySetter implements Runnable {
    public final zzo request;
    public final zzno userProperty;
    public final boolean flag;
    public final MeasurementClient owner;

    public UserPropertySetter(MeasurementClient measurementClient, zzo appInfo, boolean isReporting, zzno userProperty) {
        this.request = appInfo;
        this.flag = isReporting;
        this.userProperty = userProperty;
        this.owner = measurementClient;
    }

    @Override
    public final void run() {
        MeasurementClient measurementClient = this.owner;
        MeasurementService measurementService = measurementClient.service;
        if (measurementService == null) {
            measurementClient.zzj().errors.log("Discarding data. Failed to set user property");
            return;
        }
        zzo appInfo = this.request;
        // A null request throws NullPointerException here, so nothing is sent and afterServiceCall
        // is skipped.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(appInfo);
        // With flag true, null goes in place of userProperty; for example, a setter built with
        // isReporting true never sends its zzno.
        measurementClient.sendUserProperty(measurementService, this.flag ? null : this.userProperty, appInfo);
        measurementClient.afterServiceCall();
    }
}
