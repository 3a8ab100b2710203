/*
 * Holds a type code and two untyped objects. When run, it casts them to the types that code
 * expects and performs one action: delivering a billing result, sending an event map, passing a
 * view or an item on, serving an app set ID, preparing measurement state for app metadata, or
 * answering a session-id request. The type is fixed at construction, and every value other than 0
 * to 5 takes the session-id branch.
 */
package app.task2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.aa0_2;
import com.google.android.gms.internal.ads.ld2;
import com.google.android.gms.internal.ads.sb0_2;
import com.google.android.gms.internal.ads.tm2;
import com.google.android.gms.internal.ads.wp1;
import com.google.android.gms.internal.ads.y0_2;
import com.google.android.gms.internal.ads.yp2;
import androidx.media3.common.util.Util;
import com.google.android.gms.internal.ads.zo_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.measurement.internal.zzo;

import java.util.Map;
import java.util.UUID;

import app.analytics.internal.AnalyticsLogger;
import app.analytics.internal.AppContext;
import app.analytics.internal.EventManager;
import app.analytics.internal.EventUtils;
import app.analytics.internal.MeasurementServiceImpl;
import app.analytics.internal.ServiceProvider;
import app.analytics.internal.SettingsStore;

// Runs one of several posted actions, chosen by type.
public final class ResultPostTask implements Runnable {

    public final int type;
    public final Object target;
    public final Object payload;

    public ResultPostTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Argument order is reversed against the first constructor: t1 becomes payload and t2 becomes
     * target.
     */
    public ResultPostTask(Object t1, Object t2, int type) {
        this.type = type;
        this.target =  t2;
        this.payload = t1;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Session-id request: payload is the event manager and target the callback that
            // receives either an ID or null.
            default: {
                EventManager eventManager = (EventManager) this.payload;
                measurement.MeasurementComponent component = eventManager.A();
                Long sessionId;

                // A session ID is returned only when analytics storage consent is granted, B on
                // the settings store is false for the current time, and the stored value is
                // nonzero; a zero value counts as no ID.
                if (!component.s().I().s()) {
                    component.zzj().l.d("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    SettingsStore settingsStore = component.s();
                    if (!settingsStore.B(System.currentTimeMillis()) && component.s().s.a() != 0L) {
                        sessionId = component.s().s.a();
                    } else {
                        sessionId = null;
                    }
                }
                Object callback = this.target;
                if (sessionId != null) {
                    EventUtils eventUtils = ((ServiceProvider) eventManager.serviceProvider).l;
                    ServiceProvider.c(eventUtils);
                    // A found ID is passed through the event utilities after ServiceProvider.c is
                    // called on them.
                    eventUtils.P((m1_2) callback, sessionId);
                } else {
                    // Only this null reply is guarded; a RemoteException from it is logged and not
                    // rethrown.
                    try {
                        ((m1_2) callback).n(null);
                    } catch (RemoteException remoteException) {
                        AnalyticsLogger logger = ((ServiceProvider) eventManager.serviceProvider).i;
                        ServiceProvider.d(logger);
                        logger.g.a(remoteException, "getSessionId failed with exception");
                    }
                }
                return;
            }
            case 5: {
                // Metadata case: payload is the service and target the app metadata, whose field a
                // must be non-empty.
                MeasurementServiceImpl mPrimaryMeasurementServiceImpl = (MeasurementServiceImpl) this.payload;
                AppContext current = mPrimaryMeasurementServiceImpl.appContext;
                current.U();
                AppContext appContext = mPrimaryMeasurementServiceImpl.appContext;
                zzo metadata = (zzo)this.target;
                appContext.zzl().u();
                appContext.V();
                // Preconditions.checkNotEmpty throws IllegalArgumentException when a is null or
                // empty, so neither N nor L runs for such metadata.
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(metadata.a);
                appContext.N(metadata);
                appContext.L(metadata);
                return;
            }
            case 4: {
                // App set ID case: target holds the context, and payload is completed with either
                // a result or an exception.
                appset.AppSetIdStore store = (appset.AppSetIdStore) this.target;
                tasks.CompletionSource completion = (tasks.CompletionSource) this.payload;
                Context context = store.a;
                String string = context.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id", null);
                // The last-used time defaults to -1 when none was recorded.
                long j = store.a.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1);
                // A stored ID expires 390 days after it was last used.
                if (j != -1) {
                    j = j + 33696000000L;
                } else {
                    j = -1;
                }
                // Example: with no last-used time j stays -1 and any current time exceeds it, so a
                // new ID is made even if one is stored.
                if (string != null && System.currentTimeMillis() <= j) {
                    try {
                        appset.AppSetIdStore.b(context);
                    } catch (appset.AppSetIdException exception) {
                        completion.a(exception);
                        return;
                    }
                } else {
                    // Each commit below writes synchronously and returns false on failure, and
                    // that failure is turned into an AppSetIdException for the completion.
                    string = UUID.randomUUID().toString();
                    try {
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", string).commit()) {
                            String valueOf = String.valueOf(context.getPackageName());
                            Log.e("AppSet", valueOf.length() != 0 ? "Failed to store app set ID generated for App ".concat(valueOf) : new String("Failed to store app set ID generated for App "));
                            throw new appset.AppSetIdException("Failed to store the app set ID.");
                        }
                        appset.AppSetIdStore.b(context);
                        SharedPreferences preferences = context.getSharedPreferences("app_set_id_storage", 0);
                        long currentTimeMillis = System.currentTimeMillis();
                        // The creation time is stored only after the ID itself was written
                        // successfully.
                        if (!preferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                            String valueOf = String.valueOf(context.getPackageName());
                            Log.e("AppSet", valueOf.length() != 0 ? "Failed to store app set ID creation time for App ".concat(valueOf) : new String("Failed to store app set ID creation time for App "));
                            throw new appset.AppSetIdException("Failed to store the app set ID creation time.");
                        }
                    } catch (appset.AppSetIdException exception) {
                        completion.a(exception);
                        return;
                    }
                }
                // Both successful paths reach here with either the stored or the newly generated
                // ID string.
                completion.b(new appsetid.AppSetIdResult(string, 1));
                return;
            }
            case 3: {
                // Item forwarding: target supplies the receiver through a chain of fields, and
                // payload is the item handed to E.
                yp2 source = (yp2)this.target;
                ld2 item = (ld2)this.payload;
                int i = Util.SDK_INT;
                ((tm2)source.b).a.p.E(item);
                return;
            }
            case 2: {
                final Boolean bool = (Boolean)zzba.zzc().a(zo_2.z4);
                // The view is passed on only when the configured flag is true and y0_2.g.a is set;
                // otherwise nothing happens.
                if (bool && y0_2.g.a) {
                    View view = (View) this.payload;
                    ((wp1) this.target).c(view);
                }
                return;
            }
            case 1: {
                int i = sb0_2.w;
                ((aa0_2)this.target).c0("onGcacheInfoEvent", (Map)this.payload);
                return;
            }
            case 0: {
                // Billing case: target is the client and payload the result to deliver.
                BillingClientImpl billingClientImpl = (BillingClientImpl) this.target;
                com.android.billingclient.api.BillingResult billingResult = (com.android.billingclient.api.BillingResult) this.payload;
                if (billingClientImpl.broadcastManager.listener != null) {
                    // The listener receives the result with null as its second argument; without a
                    // listener, the result is only logged as missing.
                    billingClientImpl.broadcastManager.listener.a(billingResult, null);
                } else {
                    com.google.android.gms.internal.play_billing.w_2.e("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
        }
    }
}
