/*
 * Base for jobs that turn the callback's fixes into one location for the runner. requestLocation
 * needs a callback set by the subclass and tries three sources in order: the callback's last
 * accepted fix, the best buffered fix, and then the provider's cached last location, which arrives
 * asynchronously. A null result is dropped, and a provider failure is only logged.
 */
package app.location

import android.annotation.SuppressLint
import android.location.Location
import app.logging.AppLogger
import app.logging.LocationTimer
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.OnSuccessListener

abstract class LocationJob(val runner: LocationManager, val locationProviderClient: FusedLocationProviderClient?) {
    var callback: LocationUpdateCallback? = null

    companion object {
        fun handleLocation(job: LocationJob , location: Location?) {
            sendLocation(job, location)
        }

        fun onFailure(e: Exception) {
            logException(e)
        }

        private fun sendLocation(loc:LocationJob, location: Location?) {
            // Null locations never reach the runner or the timer log.
            location?.let {
                loc.runner.onNewLocation(it)
                LocationTimer.log(loc, "Sent location updates")
            }
        }

        private fun logException(e: Exception) {
            AppLogger.error(AppLogger.LogCategory.LOCATION, e.toString())
        }
    }

    /**
     * Prefers fixes under 60 s old and falls back to the whole list when none are recent. minWith
     * then picks the smallest radius, so recent fixes of 30 m and 12 m yield the 12 m one. It
     * throws on an empty list, which requestLocation rules out beforehand.
     */
    private fun pickBestLocation(locations: List<Location>): Location =
        (LocationFilter.filterRecent(locations).takeIf { it.isNotEmpty() } ?: locations)
            .minWith(LocationAccuracyComparator())


    @SuppressLint("MissingPermission")
    fun requestLocation() {
        // callback must already be set, or this throws.
        val listLocations = callback!!.getLocations()
        val listener = OnSuccessListener<Location?> { handleLocation(this, it) }
        if (callback!!.hasLastLocation()) {
            listener.onSuccess(callback!!.lastLocation)
        } else if (listLocations.isNotEmpty()) {
            listener.onSuccess(pickBestLocation(listLocations))
        } else locationProviderClient
            ?.lastLocation
            ?.addOnSuccessListener(listener)
            ?.addOnFailureListener {LocationJob.onFailure(it) }

    }


    abstract fun execute()
}
