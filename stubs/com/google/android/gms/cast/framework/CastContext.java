// Stand-in for com.google.android.gms.cast.framework.CastContext (Play services cast framework): the app's entry to casting. Without Play services the shared instance cannot be built, so the task fails as on a device without them.
package com.google.android.gms.cast.framework;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class CastContext {
    private final SessionManager sessionManager = new SessionManager();

    public static Task<CastContext> getSharedInstance(Context context, Executor executor) {
        return Tasks.forException(new IllegalStateException("Cast needs Google Play services, which this build does not have."));
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        return sessionManager.hasCurrentSession() ? CastState.CONNECTED : CastState.NO_DEVICES_AVAILABLE;
    }
}
