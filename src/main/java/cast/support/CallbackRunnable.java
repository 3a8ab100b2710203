/*
 * Runs one of four deferred jobs chosen by kind, reading two untyped payload fields that each
 * branch casts to the types it expects. Kind 0 merges a device status into the shared
 * ControllerState and tells its listener what changed. Kind 1 finishes a sign-in: it hands an
 * account accessor and scopes to the connection callback, or reports failure, then disconnects the
 * sign-in client. Kind 2 loads a URL, and any other kind passes the second payload to an emitter
 * and logs whatever it throws. Callers must pair each kind with payloads of the matching types, or
 * run fails with a ClassCastException.
 */
package cast.support;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import apiclient.ConnectionCallback;
import apiclient.SignInCallback;
import apiclient.SignInCoordinator;
import app.service.Logger;
import app.service.ValueUtils;
import signin.SignInBuilder;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzu;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.sp0_2;
import com.google.android.gms.internal.ads.xx_2;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;

public final class CallbackRunnable implements Runnable {
    /**
     * Holds a ControllerRef, the sign-in response, the URL-loading client or the emitter,
     * depending on kind.
     */
    public final Object first;
    /**
     * Selects the branch in run: 0, 1 and 2 have their own cases, and every other value goes to
     * the emitter branch.
     */
    public final int kind;
    public final Object second;

    public CallbackRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Shortcut for kind 1. The coordinator goes into second and the response into first, which is
     * the order case 1 reads them in.
     */
    public CallbackRunnable(SignInCoordinator coordinator, zak response) {
        this.kind = 1;
        this.second = coordinator;
        this.first = response;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                ControllerRef ref = (ControllerRef)this.first;
                zzab status = (zzab)this.second;
                ControllerState state = ref.state;
                Logger logger = ControllerState.logger;
                ApplicationMetadata metadata = status.d;
                // Change is decided by ValueUtils.equal. New metadata is stored before the
                // listener is called, so state already holds it during the callback.
                boolean sameMetadata = ValueUtils.equal(metadata, state.applicationMetadata);
                CastApi.Listener listener = state.listener;
                if(!sameMetadata) {
                    state.applicationMetadata = metadata;
                    listener.onApplicationMetadataChanged(metadata);
                }

                double volume = status.a;
                boolean volumeIsNaN = Double.isNaN(volume);
                boolean standbyChanged = true;
                boolean volumeChanged;
                // NaN volumes are ignored, and differences of 1e-7 or less count as no change. For
                // example, stored 0.5 and reported 0.50000005 differ by 5e-8, so the volume is
                // left as it is.
                if(!volumeIsNaN && Math.abs(volume - state.volume) > 0.0000001) {
                    state.volume = volume;
                    volumeChanged = true;
                }
                else {
                    volumeChanged = false;
                }

                boolean muted = status.b;
                // A mute flip on its own also sets volumeChanged, because onVolumeChanged reports
                // both volume and mute.
                if(muted != state.muted) {
                    state.muted = muted;
                    volumeChanged = true;
                }

                Object[] volumeArgs = new Object[2];
                volumeArgs[0] = Boolean.valueOf(volumeChanged);
                volumeArgs[1] = Boolean.valueOf(state.firstDeviceStatusUpdate);
                ControllerState.logger.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeArgs);
                // On the first status update the listener is called even with no change, so it
                // always receives an initial value.
                if(listener != null && (volumeChanged || (state.firstDeviceStatusUpdate))) {
                    listener.onVolumeChanged();
                }

                Double.isNaN(status.g);
                int activeInputState = status.c;
                boolean activeInputChanged;
                if(activeInputState != state.activeInputState) {
                    state.activeInputState = activeInputState;
                    activeInputChanged = true;
                }
                else {
                    activeInputChanged = false;
                }

                Object[] inputArgs = new Object[2];
                inputArgs[0] = Boolean.valueOf(activeInputChanged);
                inputArgs[1] = Boolean.valueOf(state.firstDeviceStatusUpdate);
                ControllerState.logger.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", inputArgs);
                if(listener != null && (activeInputChanged || (state.firstDeviceStatusUpdate))) {
                    listener.onActiveInputStateChanged(state.activeInputState);
                }

                // standbyChanged starts true and is cleared only here, when the reported standby
                // state equals the stored one.
                int standbyState = status.e;
                if(standbyState != state.standbyState) {
                    state.standbyState = standbyState;
                }
                else {
                    standbyChanged = false;
                }

                Object[] standbyArgs = new Object[2];
                standbyArgs[0] = Boolean.valueOf(standbyChanged);
                standbyArgs[1] = Boolean.valueOf(state.firstDeviceStatusUpdate);
                ControllerState.logger.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", standbyArgs);
                if(listener != null && (standbyChanged || (state.firstDeviceStatusUpdate))) {
                    listener.onStandbyStateChanged(state.standbyState);
                }

                zzav deviceSettings = status.f;
                // Device settings are stored without any listener callback in this branch.
                if(!ValueUtils.equal(state.deviceSettings, deviceSettings)) {
                    state.deviceSettings = deviceSettings;
                }

                // Cleared only after all three notify decisions, so the first update forces each
                // of the three callbacks once.
                state.firstDeviceStatusUpdate = false;
                return;
            }
            case 1: {
                zak response = (zak)this.first;
                SignInCoordinator coordinator = (SignInCoordinator)this.second;
                SignInBuilder builder = SignInCoordinator.signInBuilder;
                // Two results must both succeed: the overall sign-in result and the
                // resolve-account result nested in the response.
                ConnectionResult result = response.b;
                if(result.isSuccess()) {
                    zav resolveResponse = response.c;
                    // A successful response that carries no resolve payload throws here instead of
                    // reaching the accessor code.
                    Preconditions.checkNotNull(resolveResponse);
                    ConnectionResult resolveResult = resolveResponse.c;
                    if(!resolveResult.isSuccess()) {
                        String resultText = String.valueOf(resolveResult);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), trace);
                        ((ConnectionCallback)coordinator.callback).onSignInFailed(resolveResult);
                        // Returns early after disconnecting, so the shared disconnect at the end
                        // of the case does not run a second time.
                        coordinator.signInClient.disconnect();
                        return;
                    }

                    SignInCallback callback = coordinator.callback;
                    IBinder binder = resolveResponse.b;
                    IAccountAccessor accessor;
                    // A null binder gives a null accessor, which sends control to the failure
                    // branch below.
                    if(binder == null) {
                        accessor = null;
                    }
                    else {
                        // (R8 read the init field of IAccountAccessor.Stub here, whose asInterface this is.)
                        // The local object is used when the binder lives in this process.
                        // Otherwise the binder is wrapped in the Stub's proxy.
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        accessor = local instanceof IAccountAccessor ? (IAccountAccessor)local : IAccountAccessor.Stub.asInterface(binder);
                    }

                    ConnectionCallback connection = (ConnectionCallback)callback;
                    Set scopes;
                    // The accessor and scopes are stored on the callback even when it is not
                    // connected. getRemoteService is called now only if connected is already set.
                    if(accessor != null && (scopes = coordinator.scopes) != null) {
                        connection.accountAccessor = accessor;
                        connection.scopes = scopes;
                        if(connection.connected) {
                            connection.client.getRemoteService(accessor, scopes);
                        }
                    }
                    else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        // The failure is reported with a new ConnectionResult of code 4, because
                        // the sign-in result itself was a success.
                        connection.onSignInFailed(new ConnectionResult(4));
                    }
                }
                else {
                    ((ConnectionCallback)coordinator.callback).onSignInFailed(result);
                }

                // Reached by both the success path and the plain failure path, so the sign-in
                // client is disconnected once for every handled response.
                coordinator.signInClient.disconnect();
                return;
            }
            case 2: {
                xx_2 client = (xx_2)this.first;
                // second must be a String and is passed unchanged as the URL.
                client.a.a.loadUrl(((String)this.second));
                return;
            }
            default: {
                sp0_2 emitter = (sp0_2)this.first;
                try {
                    emitter.zza_3(this.second);
                    return;
                }
                catch(Throwable error) {
                    zzu.zzo().f("EventEmitter.notify", error);
                    zze.zzb("Event emitter exception.", error);
                    return;
                }
            }
        }
    }
}
