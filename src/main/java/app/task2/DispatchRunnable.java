/*
 * Runs one of four unrelated jobs, chosen by the int code given at construction, and casts the
 * stored object to the type that job needs. Code 0 marks a billing client as disconnected and
 * reports a result. Code 2 registers a callback with a route manager that is created on first use.
 * Code 3 uploads a feature usage report when it is due. Every other code finishes a pending
 * referrer check by logging a campaign event. Passing an object of the wrong type for the code
 * throws ClassCastException when run is called.
 */
package app.task2;

import app.analytics.internal.EventManager;
import app.analytics.internal.ReferrerCheck;
import app.analytics.internal.ServiceLogger;
import app.analytics.internal.ServiceProvider;
import app.analytics.internal.SettingsStore;
import app.analytics.internal.TaskScheduler;

import media.RouteManager;

public final class DispatchRunnable implements java.lang.Runnable {
    /**
     * Target of the job; run casts it to BillingServiceConnection, s_2, z5_2 or EventManager,
     * depending on the code.
     */
    public final java.lang.Object onProductDetailsResponse;
    /**
     * Job selector: 0, 2 and 3 each pick their own branch, and any other value, including 1, falls
     * through to the referrer branch.
     */
    public final int onPurchasesUpdated;

    public DispatchRunnable(java.lang.Object obj, int i) {
        this.onPurchasesUpdated = i;
        this.onProductDetailsResponse = obj;
    }

    @Override
    public final void run() {
        int i = this.onPurchasesUpdated;
        if (i == 0) {
            BillingServiceConnection serviceConnection = (BillingServiceConnection) this.onProductDetailsResponse;
            // The client is marked disconnected, with state 0 and no service, before the result is
            // logged and passed to handleResult.
            serviceConnection.client.connectionState = 0;
            serviceConnection.client.service = null;
            ((BillingLoggerImpl) serviceConnection.client.logger).log(LoggingEventFactory.createLogPayload(24, 6, com.android.billingclient.api.b_2.m));
            serviceConnection.handleResult(com.android.billingclient.api.b_2.m);
        } else if (i == 2) {
            com.google.android.gms.internal.cast.s_2 callback = (com.google.android.gms.internal.cast.s_2) this.onProductDetailsResponse;
            com.google.android.gms.internal.cast.r_2 routerHolder = callback.e;
            // The route manager is created on first use.
            if (routerHolder.b == null) {
                // Once b is set, later runs reuse it; if getInstance returns null, no callback is
                // added and the next run tries again.
                routerHolder.b = RouteManager.getInstance(routerHolder.a);
            }
            RouteManager routeManager = routerHolder.b;
            if (routeManager != null) {
                routeManager.addCallback(callback);
            }
        } else if (i != 3) {
            ReferrerCheck referrerCheck = ((EventManager) this.onProductDetailsResponse).referrerCheck;
            ServiceProvider provider = referrerCheck.provider;
            TaskScheduler scheduler = provider.scheduler;
            // Scheduler checks run first; when isCheckDue is false the job returns and leaves the
            // stored referrer and timestamp untouched.
            ServiceProvider.checkComponent(scheduler);
            scheduler.checkState();
            if (!referrerCheck.isCheckDue()) {
                return;
            }
            boolean clearState = referrerCheck.clearState();
            EventManager eventManager2 = provider.eventManager;
            SettingsStore settings2 = provider.settings;
            // When clearState returns true, the stored referrer is dropped and a placeholder event
            // is logged under "_cmpx" with source and medium "(not set)", _cis "intent" and _cc 1.
            if (clearState) {
                ServiceProvider.checkSettings(settings2);
                settings2.referrerStore.set(null);
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putString("source", "(not set)");
                bundle.putString("medium", "(not set)");
                bundle.putString("_cis", "intent");
                bundle.putLong("_cc", 1L);
                ServiceProvider.checkEventManager(eventManager2);
                eventManager2.logEvent("auto", bundle, "_cmpx");
            } else {
                ServiceProvider.checkSettings(settings2);
                String str = settings2.referrerStore.get();
                // An empty or absent stored referrer only produces a warning; no event is sent,
                // but the referrer and timestamp are still reset below.
                if (android.text.TextUtils.isEmpty(str)) {
                    ServiceLogger logger = provider.logger;
                    ServiceProvider.checkComponent(logger);
                    logger.warning.log("Cache still valid but referrer not found");
                } else {
                    android.net.Uri parse = android.net.Uri.parse(str);
                    // Start of the hour before the stored timestamp.
                    long hourStart = 3600000L * (settings2.timestampStore.get() / 3600000L - 1L);
                    android.os.Bundle bundle2 = new android.os.Bundle();
                    android.util.Pair pair = new android.util.Pair(parse.getPath(), bundle2);
                    // Each query parameter becomes a string entry in the bundle. For a repeated
                    // name, getQueryParameter keeps only the first value. A non-hierarchical URI
                    // makes getQueryParameterNames throw.
                    for (java.lang.String str2 : parse.getQueryParameterNames()) {
                        bundle2.putString(str2, parse.getQueryParameter(str2));
                    }
                    ((android.os.Bundle) pair.second).putLong("_cc", hourStart);
                    ServiceProvider.checkEventManager(eventManager2);
                    // The URI path is used as the event's first argument, or "app" when the
                    // referrer has no path.
                    eventManager2.logEvent(pair.first == null ? "app" : (java.lang.String) pair.first, (android.os.Bundle) pair.second, "_cmp");
                }
                settings2.referrerStore.set(null);
            }
            // Both paths end by zeroing the stored timestamp, along with the referrer cleared
            // above.
            ServiceProvider.checkSettings(settings2);
            settings2.timestampStore.set(0L);
        } else {
            com.google.android.gms.internal.cast.z5_2 reporter = (com.google.android.gms.internal.cast.z5_2) this.onProductDetailsResponse;
            // Nothing is uploaded while the set f is empty.
            if (!reporter.f.isEmpty()) {
                // The interval is one day (86,400,000 ms) when f differs from g and two days
                // (172,800,000 ms) when the two sets match.
                long interval = true != reporter.g.equals(reporter.f) ? 86400000L : 172800000L;
                long currentTimeMillis = java.lang.System.currentTimeMillis();
                long j = reporter.h;
                // An h of 0 means no recorded upload, so the first run uploads at once. For
                // example, with h = 1,000 and an unchanged set, the next upload happens once the
                // time reaches 172,801,000.
                if (j == 0 || currentTimeMillis - j >= interval) {
                    com.google.android.gms.internal.cast.z5_2.i.b("Upload the feature usage report.", new java.lang.Object[0]);
                    com.google.android.gms.internal.cast.v6_2 builder = com.google.android.gms.internal.cast.f2_2.k();
                    builder.c();
                    com.google.android.gms.internal.cast.f2_2.n((com.google.android.gms.internal.cast.f2_2) builder.b, com.google.android.gms.internal.cast.z5_2.j);
                    builder.c();
                    com.google.android.gms.internal.cast.f2_2.m((com.google.android.gms.internal.cast.f2_2) builder.b, reporter.c);
                    com.google.android.gms.internal.cast.f2_2 clientInfo = (com.google.android.gms.internal.cast.f2_2) builder.a();
                    // f is copied into a new list before being set on the message.
                    java.util.ArrayList arrayList = new java.util.ArrayList();
                    arrayList.addAll(reporter.f);
                    com.google.android.gms.internal.cast.v6_2 builder2 = com.google.android.gms.internal.cast.z1_2.k();
                    builder2.c();
                    com.google.android.gms.internal.cast.z1_2.n((com.google.android.gms.internal.cast.z1_2) builder2.b, arrayList);
                    builder2.c();
                    com.google.android.gms.internal.cast.z1_2.m((com.google.android.gms.internal.cast.z1_2) builder2.b, clientInfo);
                    com.google.android.gms.internal.cast.z1_2 usageMessage = (com.google.android.gms.internal.cast.z1_2) builder2.a();
                    com.google.android.gms.internal.cast.v6_2 builder3 = com.google.android.gms.internal.cast.p2_2.l();
                    builder3.c();
                    com.google.android.gms.internal.cast.p2_2.r((com.google.android.gms.internal.cast.p2_2) builder3.b, usageMessage);
                    com.google.android.gms.internal.cast.p2_2 usageEvent = (com.google.android.gms.internal.cast.p2_2) builder3.a();
                    // The assembled event, which nests the client info inside the usage message,
                    // is handed to reporter.a together with the fixed value 243.
                    reporter.a.a(usageEvent, 243);
                    android.content.SharedPreferences sharedPreferences = reporter.b;
                    android.content.SharedPreferences.Editor edit = sharedPreferences.edit();
                    java.util.HashSet featureSet = reporter.f;
                    java.util.HashSet hashSet = reporter.g;
                    // When the reported set has changed, g is replaced by a copy of f, and each
                    // feature's stored timestamp is moved to its reported key.
                    if (!hashSet.equals(featureSet)) {
                        hashSet.clear();
                        hashSet.addAll(featureSet);
                        java.util.Iterator it = hashSet.iterator();
                        while (it.hasNext()) {
                            com.google.android.gms.internal.cast.u1_2 feature = (com.google.android.gms.internal.cast.u1_2) it.next();
                            java.lang.Object[] objArr = new java.lang.Object[2];
                            objArr[0] = "feature_usage_timestamp_reported_feature_";
                            java.lang.String num = java.lang.Integer.toString(feature.zza());
                            objArr[1] = num;
                            java.lang.String format = java.lang.String.format("%s%s", objArr);
                            // If the reported key already exists, format equals format2 and
                            // nothing moves. Otherwise the detected key is removed and its nonzero
                            // value is copied to the reported key; a zero or absent value is
                            // simply dropped.
                            if (!sharedPreferences.contains(format)) {
                                format = java.lang.String.format("%s%s", "feature_usage_timestamp_detected_feature_", num);
                            }
                            java.lang.String format2 = java.lang.String.format("%s%s", "feature_usage_timestamp_reported_feature_", num);
                            if (!android.text.TextUtils.equals(format, format2)) {
                                long j2 = sharedPreferences.getLong(format, 0L);
                                edit.remove(format);
                                if (j2 != 0) {
                                    edit.putLong(format2, j2);
                                }
                            }
                        }
                    }
                    // The upload time is kept in h and in preferences; apply writes it, together
                    // with the key moves above, asynchronously.
                    reporter.h = currentTimeMillis;
                    edit.putLong("feature_usage_last_report_time", currentTimeMillis).apply();
                }
            }
        }
    }
}
