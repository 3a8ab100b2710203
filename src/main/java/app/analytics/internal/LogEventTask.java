/*
 * Runnable that hands one event to the service's helper: the constructor stores the service, event
 * and origin, and run calls ensureInitialized on impl.helper before processEvent with the event
 * and origin.
 */
package app.analytics.internal;

import com.google.android.gms.measurement.internal.zzbd;

public final class LogEventTask implements Runnable {
    public final zzbd event;
    public final String origin;
    public final MeasurementServiceImpl service;

    public LogEventTask(MeasurementServiceImpl service, zzbd event, String origin) {
        this.event = event;
        this.origin = origin;
        this.service = service;
    }

    @Override
    public final void run() {
        MeasurementServiceImpl impl = this.service;
        impl.helper.ensureInitialized();
        impl.helper.processEvent(this.event, this.origin);
    }
}
