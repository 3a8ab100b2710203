/*
 * Packages an app-instance lookup as a Callable: each call first runs the engine's ensureReady,
 * then looks up the field a of appInfo and returns that result wrapped in a new zzaj. Any
 * exception propagates to whoever invokes call.
 */
package app.analytics.internal;

import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzo;

import java.util.concurrent.Callable;

public final class AppInstanceCallable implements Callable {
    public final zzo appInfo;
    public final ServiceHelper service;

    public AppInstanceCallable(ServiceHelper serviceHelper, zzo appInfo) {
        this.appInfo = appInfo;
        this.service = serviceHelper;
    }

    @Override
    public final Object call() throws Exception {
        ServiceHelper serviceHelper = this.service;
        serviceHelper.engine.ensureReady();
        return new zzaj(serviceHelper.engine.lookup(this.appInfo.a));
    }
}
