/*
 * Keeps a fused-provider subscription for high-accuracy fixes open from the moment a job is
 * constructed until stopLocationUpdates is called. Each batch goes to a LocationUpdateCallback,
 * which may call execute. Both execute and runJob lead to requestLocation in LocationJob, which
 * hands one fix to the runner. The request timings live in the companion and are shared by every
 * instance.
 */
package app.location

import android.annotation.SuppressLint
import android.os.Looper
import app.logging.AppLogger
import app.logging.LocationTimer
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY
import java.util.concurrent.TimeUnit

class ContinuousLocationJob(
    runner: LocationManager,
    locationProviderClientParam: FusedLocationProviderClient? =
        LocationServices.getFusedLocationProviderClient(runner.context!!)
) : LocationJob(runner, locationProviderClientParam), Runnable {

    companion object {
        /**
         * One minute, or 60,000 ms, used both as the builder's base interval and as the explicit
         * desired interval.
         */
        private var intervalMillis: Long = TimeUnit.MINUTES.toMillis(1)
        private var minUpdateIntervalMillis: Long = TimeUnit.MINUTES.toMillis(1)
        /**
         * Equal to intervalMillis, so fixes may be batched for at most one minute before they are
         * delivered.
         */
        private var maxUpdateDelayMillis: Long = intervalMillis

        fun runJob(job: ContinuousLocationJob) {
            runLocationRequest(job)
        }

        private fun runLocationRequest(job: ContinuousLocationJob) {
            job.requestLocation()
        }
    }

    /**
     * Construction alone opens the subscription and reports the start to the runner, so a job
     * receives updates before it is posted anywhere.
     */
    init {
        startLocationUpdates()
        runner.onJobStarted(this)
    }

    override fun run() {
    }

    override fun execute() {
        requestLocation()
    }

    private fun createLocationRequest(): LocationRequest = LocationRequest
        .Builder(PRIORITY_HIGH_ACCURACY, intervalMillis)
        .setIntervalMillis(intervalMillis)
        .setMaxUpdateDelayMillis(maxUpdateDelayMillis)
        .setMinUpdateIntervalMillis(minUpdateIntervalMillis)
        .build()

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // This runnable is kept on the callback so stopLocationUpdates can remove it from the
        // runner's handler.
        val evaluateLocation = Runnable { runJob(this) }
        val locationRequest = createLocationRequest()
        LocationTimer.log(this, "Request location updates")
        callback = LocationUpdateCallback(this, evaluateLocation)
        // Updates are delivered on the main looper, so the callback runs on the main thread. With
        // a null client no request is made.
        locationProviderClient
            ?.requestLocationUpdates(
                locationRequest, callback ?: return, Looper.getMainLooper()
            )

    }

    /**
     * Relies on callback having been set by startLocationUpdates during init. The runner is
     * notified first, then the pending evaluation runnable and the subscription are removed.
     */
    fun stopLocationUpdates() {
        AppLogger.debug(AppLogger.LogCategory.LOCATION, "Continuous Scan and Delay finished")
        runner.onJobStopped(this)
        runner.handler?.removeCallbacks(callback!!.evaluateLocationRunnable)
        locationProviderClient
            ?.removeLocationUpdates(callback!!)
    }
}
