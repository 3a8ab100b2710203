/*
 * One class implements four callback interfaces, and each constructor pairs a numeric kind with a
 * target object. Every callback casts that target to the one type it needs, so an instance only
 * works for the callback that matches its constructor; any other callback fails its cast. The
 * connection callbacks change CompositeClient state only while holding its lock. The other paths
 * send two calls to a cast service, record an analytics event, or wrap a decoded resource as a
 * drawable.
 */
package cast2

import android.content.res.Resources
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import apiclient.ConnectionCallback
import apiclient.CompositeClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.cast.b0_2
import java.lang.reflect.Field
import drawable.DrawableResource
import cast.support.ControllerState
import transcode.DrawableTranscoder
import castclient.CastClient
import castclient.CastService
import analytics.EventLogger
import analytics.AnalyticsRecorder
import decode.DecodeOptions
import resource.DecodedResource
import tasks.CompletionSource
import apiclient.ApiCallback

class CastClientCallbacks : DrawableTranscoder, ApiCallback, ConnectionCallback, EventLogger {

    /**
     * Sets kind and target with no check, so the caller must give a target whose type matches the
     * callbacks that will be invoked.
     */
    constructor(obj: Any?, i: Int) {
        this.kind = i
        this.target = obj
    }

    public override fun onConnected(connectionHint: Bundle?) = 
        with(target as CompositeClient) {
            // The result is stored and the client notified under the same lock, so the change and
            // the notification happen together for anyone else using the lock.
            lock.lock()
            try {
                connectionResult = ConnectionResult.RESULT_SUCCESS
                CompositeClient.onConnectionStateChanged(this)
            } finally {
                lock.unlock()
            }
        }

    @Throws(RemoteException::class)
    public override fun accept(any1: Any?, any2: Any?) {
        val controller = target as ControllerState
        val service = (any1 as CastClient).service as CastService
        // Writes controller.ref into a parcel and sends it with code 18, then sends a fresh parcel
        // with code 17. The completion source gets null only if neither call throws
        // RemoteException.
        val parcel = service.b0()
        b0_2.d(parcel, controller.ref)
        service.X3(18, parcel)
        val service1 = any1.service as CastService
        service1.X3(17, service1.b0())
        (any2 as CompletionSource).setResult(null)
    }

    public override fun logEvent(origin: String?, params: Bundle?, name: String?) {
        // A non-empty origin throws. A null or empty origin records the event as "auto", stamped
        // with the current wall-clock time.
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        } else {
            with(target as AnalyticsRecorder) {
                clock()
                recordEvent("auto", name, params, true, true, System.currentTimeMillis())
            }
        }
    }

    public override fun onConnectionSuspended(cause: Int, byRemote: Boolean) =
        with(target as CompositeClient) {
            lock.lock()
            try {
                // suspendedOnce flips on each call. The first suspension sets it and reports the
                // cause to callbacks; the next clears it and calls handleSuspension, so the two
                // paths alternate.
                if (with(target as CompositeClient) {
                        if (suspendedOnce) {
                            suspendedOnce = false
                            return@with false
                        }
                        suspendedOnce = true
                        true
                    }) {
                    callbacks.onConnectionSuspended(cause)
                } else {
                    CompositeClient.handleSuspension(this, cause, byRemote)
                }
            } finally {
                lock.unlock()
            }
        }

    public override fun onConnectionFailed(result: ConnectionResult?) =
        with(target as CompositeClient) {
            lock.lock()
            try {
                // The failure result is stored as given, even when it is null.
                connectionResult = result
                CompositeClient.onConnectionStateChanged(this)
            } finally {
                lock.unlock()
            }
        }

    public override fun transcode(user: DecodedResource?, i: DecodeOptions?): DecodedResource? =
        with(target as Resources) {
            // A null input gives null; otherwise the target must be a Resources.
            if (user == null) null else DrawableResource(this, user)
        }

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    public constructor() {
        this.kind = 2
        this.target = "6.0.0"
    }

    public constructor(client: CompositeClient) {
        this.kind = 4
        this.target = client
    }

    public constructor(field: Field) {
        this.kind = 6
        this.target = field
    }

    public constructor(resources: Resources) {
        this.kind = 1
        this.target = resources
    }

    public override fun toString(): String =
        if (this.kind != 6) super.toString()
        else (target as Field).toString()
}
