/*
 * Receives fused-provider batches, reduces each to one fix and decides whether it replaces
 * lastLocation. Any first fix, or one that is farther than 200 m or more accurate than the stored
 * one, is stored and triggers the job's execute. Otherwise the stored fix is replaced only when
 * the new one is more than 300 s newer; failing that, a session request is sent instead. The job
 * is held weakly, so a collected job is simply not notified.
 */
package app.location

import android.location.Location
import ch.dordario.apgconnect.APGSDKManager
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import app.logging.AppLogger
import java.lang.ref.WeakReference

class LocationUpdateCallback(locationJob: LocationJob, val evaluateLocationRunnable: Runnable) :
    LocationCallback() {
    companion object {
        /**
         * Shared by all instances. When set, it replaces every result, even when filtering found
         * no usable fix.
         */
        private var fakeLocation: Location? = null
    }

    private val locations = ArrayList<Location>()
    private val jobRef = WeakReference(locationJob)

    var lastLocation: Location? = null
        private set

    /**
     * Returns the live list itself, so callers see and share the same instance.
     */
    fun getLocations(): ArrayList<Location> = locations

    fun hasLastLocation(): Boolean = lastLocation != null
    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)

        val listLocations = locationResult.locations
        // Only the newest fix in the batch with at most a 75 m radius and an age under 60 s is
        // considered.
        var location = LocationFilter.getLatestAccurateLocation(listLocations)
        if (fakeLocation != null) {
            AppLogger.warning(
                AppLogger.LogCategory.LOCATION,
                "Using FAKE LOCATION - lat: " + fakeLocation?.latitude + ", lon: " + fakeLocation?.longitude
            )
            location = fakeLocation
        }
        location ?: return

        when {
            !LocationFilter.isFarFrom(
                location,
                lastLocation
            ) && !LocationFilter.isMoreAccurateThan(location, lastLocation) ->{
                // Falls back to a session request when nothing was notified above
                lastLocation?.let {
                    // Compares whole seconds of fix time, so a gap of 300,999 ms counts as 300 and
                    // does not qualify. A fix 100 m away, no more accurate, arriving 400 s later
                    // is stored.
                    if((location.time - it.time) / 1000 > 300) {
                        lastLocation = location
                        //Trovata una nuova Location viene notificata al job
                        jobRef.get()?.execute()
                    }
                    else {
                        APGSDKManager.sessionManager?.sendSessionRequest()
                    }
                } ?: APGSDKManager.sessionManager?.sendSessionRequest()
            }
            else ->{
                // Also reached when no fix is stored yet, since both filter checks return true for
                // a null previous fix.
                lastLocation = location
                APGSDKManager.sessionManager?.cacheSessionTag()
                //Trovata una nuova Location viene notificata al job
                jobRef.get()?.execute()
            }
        }
    }

}
