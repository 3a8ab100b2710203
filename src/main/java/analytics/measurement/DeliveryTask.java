/*
 * Runnable whose mode is fixed by the constructor used, recorded in kind. In measurement mode it
 * fills in a missing client id and, when the parser asks for it, the advertising id and tracking
 * flag on the measurement's ObservableItem. It then notifies every DeliveryListener in the
 * MeasurementContext, requires a worker thread and a submitted measurement, and passes the
 * measurement to its hooks once per distinct URI. In cast mode it calls the callback's zza.
 */
package analytics.measurement;

import android.net.Uri;
import android.text.TextUtils;

import analytics.AdvertisingInfoProvider;
import analytics.AnalyticsContext;
import analytics.ObservableItem;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.d0_2;
import com.google.android.gms.internal.cast.f0_2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class DeliveryTask implements Runnable {
    public final Object payload;
    public final Object target;
    // 0 delivers a measurement; any other value runs the cast callback
    public final int kind;

    /**
     * Cast mode: payload holds the owner, target holds the callback.
     */
    public DeliveryTask(f0_2 owner, d0_2 callback) {
        this.kind = 1;
        this.payload = owner;
        this.target = callback;
    }

    /**
     * Measurement mode: target is the shared context and payload is the measurement to deliver.
     */
    public DeliveryTask(MeasurementContext measurementContext, final ImageGalleryViewModel imageGalleryViewModel) {
        this.kind = 0;
        this.target = measurementContext;
        this.payload = imageGalleryViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                final ImageGalleryViewModel imageGalleryViewModel = (ImageGalleryViewModel) obj2;
                MeasurementContext measurementContext = (MeasurementContext) obj;
                CommentingPageParser commentingPageParser = imageGalleryViewModel.parser;
                ObservableItem observableItem = (ObservableItem) imageGalleryViewModel.getData(ObservableItem.class);
                // TextUtils.isEmpty counts null as empty, so an absent or blank client id is
                // filled from the store, and an existing one is kept.
                if (TextUtils.isEmpty(observableItem.clientId)) {
                    AnalyticsContext analyticsContext = commentingPageParser.analytics;
                    // The store is made ready before it is read, so getClientId sees an
                    // initialized component.
                    AnalyticsContext.ensureInitialized(analyticsContext.clientIdStore);
                    observableItem.clientId = analyticsContext.clientIdStore.getClientId();
                }
                // Only runs when the parser opted in and no advertising id is set yet, so a
                // measurement keeps an id it already carries.
                if (commentingPageParser.collectAdvertisingId && TextUtils.isEmpty(observableItem.advertisingId)) {
                    AnalyticsContext analyticsContext2 = commentingPageParser.analytics;
                    AnalyticsContext.ensureInitialized(analyticsContext2.advertisingInfoProvider);
                    AdvertisingInfoProvider advertisingInfoProvider = analyticsContext2.advertisingInfoProvider;
                    observableItem.advertisingId = advertisingInfoProvider.getAdvertisingId();
                    advertisingInfoProvider.checkInitialized();
                    AdvertisingIdClient.Info info = advertisingInfoProvider.getAdvertisingInfo();
                    // True only when advertising info was returned and the user has not limited ad
                    // tracking; null info gives false.
                    observableItem.welsaNixEnabled = info != null && !info.isLimitAdTrackingEnabled();
                }
                // Listeners run before the thread and submission checks, so they fire even when
                // those checks then throw.
                Iterator<DeliveryListener> it = measurementContext.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onDeliver();
                }
                // Throws if run on the main thread; tasks are meant to run on the executor's
                // worker.
                Preconditions.checkNotMainThread("deliver should be called from worker thread");
                Preconditions.checkArgument(imageGalleryViewModel.submitted, "Measurement must be submitted");
                List<UriDeliveryHook> list = imageGalleryViewModel.deliveryHooks;
                // A set of seen URIs stops repeat processing: for hooks A(u1), B(u1), C(u2), A and
                // C process the measurement and B is skipped.
                if (!list.isEmpty()) {
                    HashSet hashSet = new HashSet();
                    Iterator<UriDeliveryHook> it2 = list.iterator();
                    while (it2.hasNext()) {
                        UriDeliveryHook next = it2.next();
                        Uri uri = next.getUri();
                        if (!hashSet.contains(uri)) {
                            hashSet.add(uri);
                            next.process(imageGalleryViewModel);
                        }
                    }
                    return;
                }
                return;
            default:
                f0_2 owner = (f0_2) obj2;
                List list2 = owner.e;
                // The callback's zza runs whether the owner's list is empty, non-empty or null.
                if (list2 != null && !list2.isEmpty()) {
                    ((d0_2) obj).zza();
                    return;
                }
                ((d0_2) obj).zza();
                return;
        }
    }
}
