/*
 * Runs one of two jobs chosen by kind. Kind 0 handles a controller disconnect: it resets the
 * device fields in ControllerState, sets connection state 1, notifies every StateListener,
 * releases the connection and unregisters the controller listener. Kind 1 fetches a result for a
 * loader, first sleeping one second per attempt number, stores the result on the loader, and
 * resubmits itself with the next attempt number when the result fails its checks, up to attempt 4.
 */
package cast.support;

import android.content.Context;
import android.content.pm.PackageInfo;

import apiclient.ListenerRegistration;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.pal.r6_2;
import com.google.android.gms.internal.pal.u2_2;
import com.google.android.gms.internal.pal.u9_2;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class RetryRunnable implements Runnable {
    public final Object target;
    public final int kind;
    /**
     * The disconnect reason for kind 0, or the attempt number for kind 1.
     */
    public final int count;

    public RetryRunnable(r6_2 loader, int attempt) {
        this.kind = 1;
        this.target = loader;
        this.count = attempt;
    }

    public RetryRunnable(ControllerRef ref, int reason) {
        this.kind = 0;
        this.target = ref;
        this.count = reason;
    }

    @Override
    public final void run() {
        u2_2 result = null;
        switch(this.kind) {
            case 0: {
                ControllerRef ref = (ControllerRef)this.target;
                int reason = this.count;
                ControllerState state = ref.state;
                // Input and standby states reset to -1, so a later reported 0 still counts as a
                // change and reaches the listener.
                state.activeInputState = -1;
                state.standbyState = -1;
                state.applicationMetadata = null;
                state.applicationStatus = null;
                state.volume = 0.0;
                state.clearPendingRequests();
                state.muted = false;
                state.deviceSettings = null;
                ControllerState current = ref.state;
                // Set before the loop, so listeners already see connection state 1 when
                // onDisconnected runs.
                current.connectionState = 1;
                synchronized(current.listeners) {
                    for(StateListener listener : (List<StateListener>)ref.state.listeners) {
                        listener.onDisconnected(reason);
                    }
                }

                ref.state.releaseConnection();
                ControllerState controller = ref.state;
                // registerListener is called with the controller listener and this fixed key
                // string, and only the key of its result is used, for the unregister call below.
                ListenerRegistration.Key key = controller.registerListener(controller.controllerListener, "castDeviceControllerListenerKey").key;
                Preconditions.checkNotNull(key, "Key must not be null");
                controller.doUnregisterEventListener(key, 8415);
                return;
            }
            default: {
                r6_2 loader = (r6_2)this.target;
                int attempt = this.count;
                if(attempt > 0) {
                    try {
                        // The wait grows linearly: attempt 2 sleeps 2000 ms and attempt 4 sleeps
                        // 4000 ms. An interrupt just ends the sleep early.
                        Thread.sleep(attempt * 1000);
                    }
                    catch(InterruptedException e) {
                    }
                }

                try {
                    PackageInfo packageInfo = loader.a.getPackageManager().getPackageInfo(loader.a.getPackageName(), 0);
                    Context context = loader.a;
                    String packageName = context.getPackageName();
                    String versionCode = Integer.toString(packageInfo.versionCode);
                    u9_2 request = new u9_2(context, packageName, versionCode);
                    u2_2 polled = null;
                    try {
                        // Waits at most 5 seconds. On timeout or interrupt, polled stays null and
                        // the result comes from u9_2.a() instead.
                        polled = (u2_2)request.d.poll(5000L, TimeUnit.MILLISECONDS);
                    }
                    catch(InterruptedException e) {
                    }

                    result = polled == null ? u9_2.a() : polled;
                }
                catch(Throwable e) {
                }

                ((r6_2)this.target).j = result;
                // Schedule another attempt while the result is missing or incomplete.
                if(this.count < 4 && (result == null || !result.Z() || result.k0().equals("0000000000000000000000000000000000000000000000000000000000000000") || !result.a0() || !result.j0().u() || result.j0().q() == -2L)) {
                    // Retries happen only while count is below 4, so a chain that starts at 0 runs
                    // at most five times, with attempts 0 through 4.
                    r6_2 retryTarget = (r6_2)this.target;
                    int nextAttempt = this.count + 1;
                    // A retry is submitted only while the loader's n flag is set; otherwise the
                    // chain stops here.
                    if(retryTarget.n) {
                        Future future = retryTarget.b.submit(new RetryRunnable(retryTarget, nextAttempt));
                        if(nextAttempt == 0) {
                            retryTarget.k = future;
                        }
                    }
                }

                return;
            }
        }
    }
}
