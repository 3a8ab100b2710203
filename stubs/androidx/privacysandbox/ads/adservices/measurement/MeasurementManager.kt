// Stand-in for androidx.privacysandbox.ads.adservices.measurement.MeasurementManager (AdServices attribution API, not served on Maven Central): this host has no ad services, so create gives no manager.
package androidx.privacysandbox.ads.adservices.measurement

import android.content.Context
import android.net.Uri
import android.view.InputEvent

abstract class MeasurementManager {
    abstract suspend fun deleteRegistrations(deletionRequest: DeletionRequest)

    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun registerWebSource(request: WebSourceRegistrationRequest)

    abstract suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest)

    abstract suspend fun getMeasurementApiStatus(): Int

    companion object {
        /** The manager of the device's ad services; null where the device has none (as here). */
        fun create(context: Context): MeasurementManager? = null
    }
}
