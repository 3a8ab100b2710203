/*
 * Runs one of five deferred jobs chosen by kind, using two untyped payloads. Kind 0 merges an
 * application status string into ControllerState and notifies the listener on a change or on the
 * first update. Kinds 1 to 3 forward an error, a JSON object or an ad error to other components.
 * Kind 4, and any value outside 0 to 3, handles loss of the analytics service connection by
 * clearing the stored service and logging it.
 */
package cast.support;

import android.content.ComponentName;

import analytics.hits.AnalyticsBackend;
import analytics.hits.AnalyticsConnection;
import analytics.hits.AnalyticsServiceConnector;
import analytics.hits.ServiceMonitor;
import analytics.measurement.MeasurementContext;
import app.service.Logger;
import app.service.ValueUtils;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.internal.ads.gc0_2;
import com.google.android.gms.internal.ads.il1;
import com.google.android.gms.internal.ads.t_2;
import com.google.android.gms.internal.ads.tm2;
import androidx.media3.common.util.Util;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind-4 shortcut that stores the component name in first and the connection in second, as the
     * closing code reads them.
     */
    public TaskRunnable(AnalyticsConnection connection, ComponentName name) {
        this.kind = 4;
        this.second = connection;
        this.first = name;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                ControllerRef ref = (ControllerRef)this.first;
                zza status = (zza)this.second;
                ControllerState state = ref.state;
                Logger logger = ControllerState.logger;
                String applicationStatus = status.a;
                boolean changed = true;
                // On a change, the new status is stored before the listener runs, so the listener
                // can read it from state.
                boolean differs = !ValueUtils.equal(applicationStatus, state.applicationStatus) ? true : false;
                if(differs) {
                    state.applicationStatus = applicationStatus;
                }
                else {
                    changed = false;
                }
                Object[] args = new Object[2];
                args[0] = Boolean.valueOf(changed);
                args[1] = Boolean.valueOf(state.firstApplicationStatusUpdate);
                ControllerState.logger.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", args);
                CastApi.Listener listener = state.listener;
                // The first update always notifies, and later updates notify only on a real
                // change.
                if(listener != null && (changed || (state.firstApplicationStatusUpdate))) {
                    listener.onApplicationStatusChanged();
                }

                // Cleared only after the notify decision, so it affects just the first call.
                state.firstApplicationStatusUpdate = false;
                return;
            }
            case 1: {
                t_2 task = (t_2)this.first;
                Exception error = (Exception)this.second;
                int ignored = Util.SDK_INT;
                ((tm2)task.b).a.p.m(error);
                return;
            }
            case 2: {
                gc0_2 view = (gc0_2)this.first;
                // second must be a JSONObject, and it is passed together with the fixed event name
                // AFMA_updateActiveView.
                view.R(((JSONObject)this.second), "AFMA_updateActiveView");
                return;
            }
            case 3: {
                zze adError = (zze)this.second;
                il1 loader = (il1)this.first;
                loader.e.e.T(adError);
                return;
            }
        }

        // The analytics service connection was lost.
        ComponentName name = (ComponentName)this.first;
        // Cases 0 to 3 return, so only kind 4 and unrecognized kinds reach this code.
        AnalyticsServiceConnector connector = ((AnalyticsConnection)this.second).connector;
        MeasurementContext.checkWorkerThread();
        // Only a connector that still holds a service is cleared and logged, so a repeated
        // disconnect does nothing.
        if(connector.service != null) {
            connector.service = null;
            connector.debug(name, "Disconnected from device AnalyticsService");
            AnalyticsBackend backend = connector.getBackend();
            backend.checkInitialized();
            MeasurementContext.checkWorkerThread();
            MeasurementContext.checkWorkerThread();
            ServiceMonitor monitor = backend.monitor;
            monitor.checkInitialized();
            monitor.info("Service disconnected");
        }
    }
}
