/*
 * Acts as one callback object for many unrelated interfaces: each constructor fills two slots,
 * first and second, and each callback casts them to the types it expects, so an instance works
 * only with the callbacks that match how it was built. With a context and category 9 it logs
 * notification events through reflection: resolveInstance caches an analytics instance in first,
 * and trackNotificationReceived records the time and notification in static fields. Other
 * categories turn it into a string resource lookup. accept registers a location listener under a
 * lock on the client's listener map, and the time and event callbacks forward to a listener held
 * in first.
 */
package app.service;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;

import ch.blick.news.fr.R;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.ads.bt0;
import com.google.android.gms.internal.ads.cp0_2;
import com.google.android.gms.internal.ads.gc0_2;
import com.google.android.gms.internal.ads.go1;
import com.google.android.gms.internal.ads.i61;
import com.google.android.gms.internal.ads.jd0_2;
import com.google.android.gms.internal.ads.np_2;
import com.google.android.gms.internal.ads.nx0;
import com.google.android.gms.internal.ads.o12;
import com.google.android.gms.internal.ads.qb1;
import com.google.android.gms.internal.ads.t80_2;
import com.google.android.gms.internal.ads.va1;
import com.google.android.gms.internal.ads.ws0;
import com.google.android.gms.internal.ads.zo_2;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzeb;
import com.google.android.gms.internal.location.zzed;
import com.google.android.gms.internal.pal.an_2;
import com.google.android.gms.location.LocationRequest;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import app.internal.ListenerHolderProvider;
import app.internal.ListenerTransport;
import app.internal.LocationApi;
import app.internal.LocationClient;
import app.internal.LocationService;
import app.internal.RegistrationCallback;
import app.internal.StatusCallback;

import app.analytics.internal.AppContext;
import app.analytics.internal.ResponseCallback;

import app.features.LocationFeatures;
import app.remote.ListenerHandle;
import app.remote.ObservableItem;
import app.tasks.TaskCompletion;

public final class CastEventHandler implements CastStateListener, cp0_2, o12, jd0_2, go1, ObservableItem, ResponseCallback {

    /**
     * Class searched by reflection for a static getInstance(Context) and an instance
     * logEvent(String, Bundle); it must be set before resolveInstance or trackNotificationReceived
     * runs.
     */
    public static Class analyticsClass;

    /**
     * Wall-clock milliseconds of the last successfully logged notification; created lazily, so it
     * is null until the first one.
     */
    public static AtomicLong lastNotificationTime;
    public static AtomicLong pendingTime;
    /**
     * Mutable slot whose type depends on the constructor: a label string, Resources, a nested
     * listener, a holder provider, or the cached analytics instance.
     */
    public Object first;
    /**
     * Set exactly once by every constructor, for example to a context, a package name, a request
     * or a tracker.
     */
    public final Object second;
    /**
     * Updated together with lastNotificationTime, and only after logEvent returns without error.
     */
    public static OSNotification lastNotification;

    /**
     * zzb later passes the fixed label in first, along with true, to the source's p method.
     */
    public CastEventHandler(ws0 ws0Value) {
        this.first = "Google";
        this.second = ws0Value;
    }

    /**
     * Expects first to be a va1 and second an np_2; any other pairing fails with a
     * ClassCastException.
     */
    @Override
    public final void zza() throws RemoteException {
        ((va1) first).a.c2((np_2) second);
    }

    /**
     * Note the swapped order: the first argument goes into second and the second argument into
     * first.
     */
    public CastEventHandler(Object notification, Object value) {
        this.second = notification;
        this.first = value;
    }

    /**
     * Keeps the arguments in order; the int only selects this overload and is not stored.
     */
    public CastEventHandler(Object object, Object notification, int i) {
        this.first = object;
        this.second = notification;
    }

    /**
     * Both slots must hold strings, since they are passed on as the two onAppEvent arguments.
     */
    @Override
    public final void zza_3(Object obj) {
        ((qb1) obj).onAppEvent((String) this.first, (String) this.second);
    }

    // Category 9 keeps the context; any other category looks up string resources.
    public CastEventHandler(Context context, int category) {
        if (category == 9) {
            // first stays null here, so the first resolveInstance call will fetch and cache the
            // analytics instance.
            this.second = context;
        } else {
            // A null context fails here, before getResources is called.
            com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
            Resources resources = context.getResources();
            this.first = resources;
            // The package that owns this resource id is what getStringResource later searches by
            // name.
            this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        }
    }

    /**
     * With no listener in first, the update is dropped.
     */
    @Override
    public final void onTimeUpdate(long j) {
        if (this.first != null) {
            ((CastStateListener) this.first).onTimeUpdate(j);
        }
    }

    /**
     * The string and map arguments are ignored; true is always passed together with the status,
     * error and body.
     */
    @Override
    public final void onResponse(String str, int i, Throwable th, byte[] bArr, Map map) {
        ((AppContext) this.second).handleResponse(true, i, th, bArr);
    }

    @Override
    public final void zza(Throwable th) {
        // The error is reported only when the flag read for zo_2.I4 is true.
        boolean booleanValue = (Boolean) zzba.zzc().a(zo_2.I4);
        if (booleanValue) {
            zzu.zzo().f("omid native display exp", th);
        }
    }

    /**
     * All four arguments are ignored; first is only cast-checked, and the call on second runs
     * before the one on its zzN result.
     */
    @Override
    public final void zza(boolean z, int i, String str, String str2) {
        ((nx0) this.first).getClass();
        ((gc0_2) this.second).M();
        ((gc0_2) this.second).zzN().W();
    }

    /**
     * a is converted into first and b into second, each by an_2.a.
     */
    public CastEventHandler(byte[] a, byte[] b) {
        this.first = an_2.a(a);
        this.second = an_2.a(b);
    }

    /**
     * Prefers "templateName - templateId" when both are non-empty; otherwise it takes the title
     * cut to at most 10 characters (a 25-character title keeps its first 10, a 4-character title
     * stays whole), and a null title gives "".
     */
    public static String describeNotification(OSNotification notification) {
        if (!notification.getTemplateName().isEmpty() && !notification.getTemplateId().isEmpty()) {
            return notification.getTemplateName() + " - " + notification.getTemplateId();
        }
        String s = notification.getTitle();
        if (s != null) {
            return s.substring(0, Math.min(10, s.length()));
        }
        return "";
    }

    /**
     * Looks up a public logEvent(String, Bundle); if it is missing, the stack trace is printed and
     * null is returned.
     */
    public static Method findLogEventMethod(Class cls) {
        Method method = null;
        try {
            return cls.getMethod("logEvent", String.class, Bundle.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return method;
    }

    // Registers the location listener, reusing an existing transport when the newer registration is unsupported.
    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        TaskCompletion completion = (TaskCompletion) obj2;
        LocationClient client = (LocationClient) obj;
        Api.ClientKey clientKey = LocationApi.clientKey;
        ListenerHolderProvider provider = (ListenerHolderProvider) this.first;
        LocationRequest request = (LocationRequest) this.second;
        ListenerHandle handle = provider.getHolder();
        ListenerHandle.Key key = handle.key;
        // A null key stops here with a NullPointerException, before the map is touched.
        Objects.requireNonNull(key);
        // Read outside the lock; it decides both whether an existing transport is reused and which
        // service call is made.
        boolean supported = client.hasFeature(LocationFeatures.registration);
        // The lookup, the reuse or insert, and the service call all run under the map's lock, so
        // concurrent registrations for one key see the same transport.
        synchronized (client.listeners) {
            ListenerTransport existing = (ListenerTransport) client.listeners.getOrDefault(key, null);
            ListenerTransport transport;
            // Without the feature, an existing transport is reused by giving it the new holder,
            // and existing is cleared; otherwise a new transport always replaces the entry, while
            // any old one stays in existing.
            if (existing != null && !supported) {
                existing.provider.setHolder(handle);
                transport = existing;
                existing = null;
            } else {
                transport = new ListenerTransport(provider);
                client.listeners.put(key, transport);
            }
            if (supported) {
                LocationService service = (LocationService) client.getService();
                String tag = key.getTag();
                // Passes the previous transport (or null) next to the new one, with the key's tag.
                zzdz registration = new zzdz(2, existing == null ? null : existing, transport, null, tag);
                // The task completion is reported through a StatusCallback.
                service.registerLocationUpdates(registration, request, new StatusCallback(null, completion));
            } else {
                LocationService service = (LocationService) client.getService();
                // The request is wrapped with Long.MAX_VALUE as the last argument; the callback is
                // given the transport actually used.
                zzeb requestInfo = new zzeb(request, null, false, false, false, false, Long.MAX_VALUE);
                RegistrationCallback callback = new RegistrationCallback(completion, transport);
                String tag = key.getTag();
                service.updateLocationRequest(new zzed(1, requestInfo, null, transport, null, callback, tag));
            }
        }
    }

    /**
     * The tracker's callback is cleared before forwarding, so it is reset even when first holds no
     * listener.
     */
    @Override
    public final void onEventReceived(int type, long offset, CastEvent event) {
        ((RequestTracker) this.second).callback = null;

        if (this.first != null) {
            ((CastStateListener) this.first).onEventReceived(type, offset, event);
        }
    }

    /**
     * Calls the static getInstance(Context) once and caches the result in first; later calls
     * return the cache and ignore context. If the call fails, the trace is printed, null is
     * returned and first stays null, so the next call tries again.
     */
    public final Object resolveInstance(Context context) {
        if (this.first == null) {
            Class cls = analyticsClass;
            Method method;
            try {
                method = cls.getMethod("getInstance", Context.class);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                method = null;
            }

            try {
                this.first = method.invoke(null, context);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        return this.first;
    }

    /**
     * getIdentifier returns 0 for an unknown name, which yields null; this works only for
     * instances built with a category other than 9, where first holds Resources.
     */
    public final String getStringResource(String name) {
        String s = null;
        int i = ((Resources) this.first).getIdentifier(name, "string", (String) this.second);
        if (i != 0) {
            s = ((Resources) this.first).getString(i);
        }
        return s;
    }


    /**
     * Logs an os_notification_received event whose bundle holds source, medium, the notification
     * id and describeNotification's text as campaign. Any failure is printed and swallowed, and it
     * leaves the static fields unchanged.
     */
    public final void trackNotificationReceived(OSNotificationOpenedResult received) {
        try {
            Object instance = resolveInstance((Context) this.second);
            Method method = findLogEventMethod(analyticsClass);
            Bundle bundle = new Bundle();
            bundle.putString("source", "OneSignal");
            bundle.putString("medium", "notification");
            OSNotification notification = received.getNotification();
            bundle.putString("notification_id", notification.getNotificationId());
            bundle.putString("campaign", describeNotification(notification));
            method.invoke(instance, "os_notification_received", bundle);
            if (lastNotificationTime == null) {
                lastNotificationTime = new AtomicLong();
            }
            lastNotificationTime.set(System.currentTimeMillis());
            lastNotification = notification;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Stores obj on source.k and reads its n field, each inside a separate synchronized block on
     * that object.
     */
    @Override
    public final void zzb(Object obj) {
        ws0 source = (ws0) this.second;
        gc0_2 result = (gc0_2) obj;
        t80_2 future = null;
        bt0 state = source.k;
        synchronized (state) {
            ((bt0) state).k = result;
        }
        bt0 state2 = source.k;
        synchronized (state2) {
            future = ((bt0) state2).n;
        }
        i61 p = source.p((String) this.first, true);
        // If either the lookup result or n is null, n is cancelled when present; otherwise n
        // receives the lookup result.
        if (p == null || future == null) {
            if (future != null) {
                future.cancel(false);
            }
        } else {
            future.a(p);
        }
    }
}
