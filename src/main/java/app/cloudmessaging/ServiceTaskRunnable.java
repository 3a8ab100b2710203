/*
 * A runnable whose kind selects one job over two untyped slots. Kind 0 attaches a bound binder to
 * a connection and starts its send loop. Kind 2 prepares a client and sends app info. Kind 3
 * fetches consent state through the service. Kind 4 builds and stores a conditional property from
 * a bundle. Any other kind sends an app launch. The two constructors take the slot objects in
 * opposite order, so the same pair passed to each ends up in swapped fields.
 */
package app.cloudmessaging;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbd;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zzo;

import java.util.concurrent.atomic.AtomicReference;

import app.analytics.internal.ConsentRunnable;
import app.analytics.internal.MeasurementClient;
import app.analytics.internal.MeasurementService;
import app.analytics.internal.EventUtils;
import app.analytics.internal.EventManager;
import app.analytics.internal.ServiceProvider;
import app.analytics.internal.MeasurementServiceImpl;

public final class ServiceTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ServiceTaskRunnable(int n, Object object, Object object2) {
        this.kind = n;
        this.first = object;
        this.second = object2;
    }

    public ServiceTaskRunnable(Object object, Object object2, int n) {
        this.kind = n;
        this.second = object;
        this.first = object2;
    }

    @Override
    public final void run() {
        int n = this.kind;
        switch (n) {
            case 0: {
                UiConfigParser parser = (UiConfigParser) this.first;
                IBinder binder = (IBinder) this.second;
                // Working under the connection's lock means the send loop, which takes the same
                // lock, cannot see the connection before state is set.
                synchronized (parser) {
                    if (binder == null) {
                        parser.fail(0, "Null service connection");
                    } else {
                        try {
                            // Building the pair can throw RemoteException; the connection is then
                            // failed with code 0 and never reaches state 2.
                            parser.connection = new MessengerPair(binder);
                        } catch (RemoteException remoteException) {
                            parser.fail(0, remoteException.getMessage());
                            return;
                        }
                        // State must be 2 before the loop starts, because MessageSendLoop returns
                        // at once in any other state.
                        parser.state = 2;
                        parser.client.scheduler.execute(new MessageSendLoop(parser));
                    }
                }
                return;
            }
            case 2: {
                MeasurementServiceImpl serviceImpl = (MeasurementServiceImpl) this.second;
                // prepare() runs before send().
                serviceImpl.client.prepare();
                serviceImpl.client.send((zzo) this.first);
                return;
            }
            case 3: {
                EventManager eventManager = (EventManager) this.first;
                AtomicReference atomicReference = (AtomicReference) this.second;
                Bundle bundle = eventManager.getPreferences().defaultEventParams.get();
                MeasurementClient client = eventManager.getClient();
                // Missing default event parameters are replaced by an empty bundle, so
                // ConsentRunnable always receives a non-null bundle.
                Bundle bundle5 = bundle == null ? new Bundle() : bundle;
                // These checks run before buildAppInfo and the service call.
                client.checkOnWorkerThread();
                client.checkInitialized();
                zzo zzo2 = client.buildAppInfo(false);
                client.runOnService(new ConsentRunnable(client, atomicReference, zzo2, bundle5));
                return;
            }
            case 4: {
                EventManager eventManager = (EventManager) this.second;
                Bundle bundle = (Bundle) this.first;
                eventManager.checkOnWorkerThread();
                eventManager.checkInitialized();
                Preconditions.checkNotNull(bundle);
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                // A null or empty name or origin, or a missing value, makes Preconditions throw
                // before anything is built.
                Preconditions.checkNotEmpty(name);
                Preconditions.checkNotEmpty(origin);
                Preconditions.checkNotNull(bundle.get("value"));
                // When measurement is disabled, the property is only logged and never stored.
                if (!((ServiceProvider) eventManager.host).isEnabled()) {
                    eventManager.getLogger().info.log("Conditional property not set since app measurement is disabled");
                } else {
                    zzno zzno2 = new zzno(name, origin, bundle.getLong("triggered_timestamp"), bundle.get("value"));
                    zzbd triggeredEvent;
                    zzbd timedOutEvent;
                    zzbd expiredEvent;
                    try {
                        EventUtils utils = eventManager.getUtils();
                        bundle.getString("app_id");
                        triggeredEvent = utils.buildEvent(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true);
                        EventUtils utils2 = eventManager.getUtils();
                        bundle.getString("app_id");
                        timedOutEvent = utils2.buildEvent(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                        EventUtils utils3 = eventManager.getUtils();
                        bundle.getString("app_id");
                        expiredEvent = utils3.buildEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true);
                    } catch (IllegalArgumentException illegalArgumentException) {
                        return;
                    }
                    // Each event sits beside its own setting: the timed-out event comes before
                    // trigger_timeout, the triggered event before time_to_live, and the expired
                    // event last.
                    zzae zzae2 = new zzae(bundle.getString("app_id"), origin, zzno2, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                    eventManager.getClient().setConditionalProperty(zzae2);
                }
                return;
            }
            default: {
                // This branch also handles kind 1, which has no case of its own.
                Object appInfo = this.first;
                MeasurementClient client = (MeasurementClient) this.second;
                MeasurementService service = client.service;
                if (service == null) {
                    client.getLogger().error.log("Discarding data. Failed to send app launch");
                } else {
                    try {
                        Preconditions.checkNotNull((zzo) appInfo);
                        service.sendAppLaunch((zzo) appInfo);
                        // The local store is reset only after sendAppLaunch returns. A
                        // RemoteException from it skips the reset and the pending send, so the
                        // local data is kept.
                        client.getLocalStore().reset();
                        client.sendPending(service, null, (zzo) appInfo);
                        client.afterServiceCall();
                    } catch (RemoteException remoteException) {
                        client.getLogger().error.logValue(remoteException, "Failed to send app launch to the service");
                    }
                }
                return;
            }
        }
    }
}
