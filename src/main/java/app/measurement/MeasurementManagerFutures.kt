/*
 * Wraps the suspend calls of the privacy sandbox MeasurementManager in Guava ListenableFutures for
 * callers that do not use coroutines. Callers get an instance from the companion create, which
 * yields the Impl or null. Every Impl method follows one path: start async on Dispatchers.Default,
 * call exactly one MeasurementManager method, and convert the resulting Deferred with
 * asListenableFuture. The abstract type declares only status, source and trigger registration,
 * while deletion and web registration exist only on the Impl.
 */
package app.measurement

import android.content.Context
import android.net.Uri
import android.view.InputEvent

import com.google.common.util.concurrent.ListenableFuture

import app.futures.asListenableFuture

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest

/** Futures wrapper for [MeasurementManager]. */
abstract class MeasurementManagerFutures() {
    /**
     * Returns a future with the measurement API status.
     */
    abstract fun getMeasurementApiStatus(): ListenableFuture<Int>

    /**
     * Register an event source to the given [attributionSource] with the API call's completion
     * status.
     *
     * @param attributionSource Source to register.
     * @param inputEvent Input Event, may be null.
     */
    abstract fun registerSource(
        attributionSource: Uri, inputEvent: InputEvent?
    ): ListenableFuture<Unit>

    /**
     * Register the given [trigger] with the API call's completion status.
     *
     * @param trigger Trigger to register.
     */
    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>

    /**
     * Implementation of [MeasurementManagerFutures] with all the API methods.
     */
    class MeasurementManagerFuturesImpl(
        private val mMeasurementManager: MeasurementManager
    ) : MeasurementManagerFutures() {

            // Each call builds a new CoroutineScope on Dispatchers.Default that is never stored,
            // so this class never cancels the work. The returned future is the caller's only
            // handle on it.
            override fun getMeasurementApiStatus(): ListenableFuture<Int> {
                val measurementApiStatus =
                    CoroutineScope(Dispatchers.Default)
                        .async {
                            // An exception thrown inside the async block is held in the Deferred
                            // rather than thrown from this method, so it surfaces only through the
                            // returned future.
                            mMeasurementManager.getMeasurementApiStatus()
                    }
                return measurementApiStatus.asListenableFuture()
            }

            override fun registerSource(
                attributionSource: Uri, inputEvent: InputEvent?
            ): ListenableFuture<Unit> {
                val registerSource =
                    CoroutineScope(Dispatchers.Default)
                        .async {
                            // The inputEvent is passed through unchanged, including when it is
                            // null.
                            mMeasurementManager.registerSource(
                                attributionSource, inputEvent
                            )
                        }
                return registerSource.asListenableFuture()
            }

            override fun registerTrigger(
                trigger: Uri
            ): ListenableFuture<Unit> {
                val registerTrigger =
                    CoroutineScope(Dispatchers.Default)
                        .async {
                            mMeasurementManager.registerTrigger(trigger)
                        }
                return registerTrigger.asListenableFuture()
            }

            // Like the two web registration methods below, this exists only on the Impl, so
            // callers need the Impl type rather than the abstract one to reach it. It uses the
            // same fresh scope and Deferred-to-future conversion as the methods above.
            fun deleteRegistrations(
                deletionRequest: DeletionRequest
            ): ListenableFuture<Unit> {
                val deleteReg =
                    CoroutineScope(Dispatchers.Default)
                        .async {
                            mMeasurementManager.deleteRegistrations(
                                deletionRequest
                            )
                        }
                return deleteReg.asListenableFuture()
            }

            fun registerWebSource(
                request: WebSourceRegistrationRequest
            ): ListenableFuture<Unit> {
                val registerReq =
                    CoroutineScope(Dispatchers.Default)
                        .async {
                            mMeasurementManager.registerWebSource(
                                request
                            )
                        }
                return registerReq.asListenableFuture()
            }

            fun registerWebTrigger(
                request: WebTriggerRegistrationRequest
            ): ListenableFuture<Unit> {
                val registerTrigger =
                    CoroutineScope(Dispatchers.Default)
                        .async {
                            mMeasurementManager.registerWebTrigger(
                                request
                            )
                        }
                return registerTrigger.asListenableFuture()
            }
    }

    companion object {
        /**
         * Factory method to create and initializes an instance of
         * [MeasurementManagerFutures].
         *
         * @param context The context.
         * @return null if no [MeasurementManager] is available.
         */
        @JvmStatic
        fun create(context: Context): MeasurementManagerFutures? {
            // MeasurementManager.create decides whether the API is available on this device, and
            // its null result is what makes this factory return null.
            val manager = MeasurementManager.create(context)
            // The let block runs only for a non-null manager, so no Impl is ever built around a
            // missing one.
            return manager?.let { MeasurementManagerFuturesImpl(it) }
        }
    }
}
