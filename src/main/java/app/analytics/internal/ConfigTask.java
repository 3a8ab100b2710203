/*
 * Runs one of two deferred jobs, chosen by taskType, which each constructor fixes along with the
 * roles of target and payload. Type 0 builds a metadata record from the measurement client and
 * hands the stored request to the remote service. Type 1 merges a bundle of default event
 * parameters into the saved defaults, checking each entry and trimming the set to a size limit. It
 * then stores the result and sends it to the service. A null bundle just resets the saved defaults
 * to an empty bundle. Before sending anything, both jobs call requireInitialized and
 * requireNotMainThread on the client.
 */
package app.analytics.internal;

import android.os.Bundle;

import cast2.CastClientCallbacks;
import com.google.android.gms.internal.ads.cb_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzo;

import java.util.Iterator;
import java.util.TreeSet;

public final class ConfigTask implements Runnable {
    /**
     * target and payload swap roles between task types: type 0 keeps the request in target and the
     * service in payload, type 1 the reverse, and run casts them back according to taskType.
     */
    public final Object target;
    public final Object payload;
    public final int taskType;

    // taskType 0: forwards a request to the measurement client
    public ConfigTask(AppMeasurementDynamiteService service, m1_2 request) {
        this.taskType = 0;
        this.target = request;
        this.payload = service;
    }

    // taskType 1: applies a new set of default event parameters
    public ConfigTask(EventManager service, Bundle overrideBundle) {
        this.taskType = 1;
        this.target = service;
        this.payload = overrideBundle;
    }

    @Override
    public final void run() {
        // Any value other than 0 takes the default branch, which is the one the second constructor
        // sets up.
        switch (taskType) {
            case 0: {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.payload;
                m1_2 request = (m1_2) this.target;

                MeasurementClient client = service.a.getMeasurementClient();
                client.requireInitialized();
                client.requireNotMainThread();

                zzo metadata = client.createInfo(false);
                client.runOnService(new cb_2(client, metadata, request));
                break;
            }
            default: {
                EventManager service = (EventManager) this.target;
                Bundle overrideBundle = (Bundle) this.payload;

                if (overrideBundle != null) {
                    // Edits go into the bundle returned by get(); the merged set is written back
                    // by set() only further down, after every entry and the size limit have been
                    // processed.
                    Bundle backup = service.getSettings().defaultEventParameters.get();
                    Iterator<String> iterator = overrideBundle.keySet().iterator();
                    CastClientCallbacks analyticsReporter = service.reporter;

                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Object value = overrideBundle.get(key);

                        // Only null, String, Long and Double values are accepted here; a reserved
                        // name is rejected with a warning whatever its value, and a null value
                        // deletes the key from the saved defaults.
                        if (value == null || (value instanceof String) || (value instanceof Long) || (value instanceof Double)) {
                            if (EventUtils.isReservedName(key)) {
                                service.getLogger().warning.logWithArg(key, "Invalid default event parameter name. Name");
                            } else if (value == null) {
                                backup.remove(key);
                            } else if (service.getEventUtils().validateParam("param", key, service.getConfig().getMaxLength(null, false), value)) {
                                service.getEventUtils().setParam(backup, key, value);
                            }
                        } else {
                            // Values of any other type are never stored; they always log a
                            // warning, and also report code 27 when isUnsupportedType holds.
                            if (service.getEventUtils().isUnsupportedType(value)) {
                                service.getEventUtils().reportEvent(analyticsReporter, null, 27, null, null, 0);
                            }
                            service.getLogger().warning.logWithArgs(key, "Invalid default event parameter type. Name, value", value);
                        }
                    }

                    service.getEventUtils();
                    // The limit is 100 parameters when the version check passes, otherwise 25;
                    // with 30 keys and a limit of 25, the five keys last in sorted order are
                    // dropped.
                    int maxEventParamCount = service.getConfig().getVersionInfo().isAtLeast(201500000) ? 100 : 25;
                    boolean exceededCount = backup.size() > maxEventParamCount;

                    if (exceededCount) {
                        // Keep the first parameters in key order, drop the rest
                        TreeSet<String> sortedKeys = new TreeSet<>(backup.keySet());
                        // count equals the limit at the limit-th key and every later key is
                        // removed; removing from backup is fine because iteration runs over the
                        // separate TreeSet copy.
                        int count = 0;
                        for (String key : sortedKeys) {
                            count++;
                            if (count > maxEventParamCount) {
                                backup.remove(key);
                            }
                        }
                        service.getEventUtils().reportEvent(analyticsReporter, null, 26, null, null, 0);
                        service.getLogger().warning.log("Too many default event parameters set. Discarding beyond event parameter limit");
                    }

                    // The merged, trimmed bundle is saved first, and then the same bundle is sent
                    // to the service through EventBundleTask.
                    service.getSettings().defaultEventParameters.set(backup);
                    MeasurementClient client = service.getMeasurementClient();
                    client.requireInitialized();
                    client.requireNotMainThread();
                    zzo metadata = client.createInfo(false);
                    client.runOnService(new EventBundleTask(client, metadata, backup));
                } else {
                    // A null override clears the saved defaults without contacting the service.
                    Bundle emptyBundle = new Bundle();
                    service.getSettings().defaultEventParameters.set(emptyBundle);
                }
                break;
            }
        }
    }
}
