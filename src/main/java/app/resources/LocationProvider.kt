/*
 * Fetches the device's last known location once as an RxJava Single. It first checks that coarse
 * or fine location permission is granted, then asks the fused location client for its last
 * location and emits it wrapped in Optional. A missing permission or a client failure becomes an
 * error, and no answer within five seconds ends in a timeout error.
 */
package app.resources

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import app.permission.PermissionChecker
import app.util.view.Optional
import com.google.android.gms.location.LocationServices
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

class LocationProvider(
    private val context: Context,
    private val permissionChecker: PermissionChecker
) {

    @SuppressLint("MissingPermission")
    fun getLocation(): Single<Optional<Location>> =
            Single.create<Optional<Location>> { emitter ->
                if (hasLocationPermission()) {
                    LocationServices.getFusedLocationProviderClient(context)
                            .lastLocation
                            .addOnSuccessListener { location -> emitter.onSuccess(Optional(location)) }
                            .addOnFailureListener { emitter.onError(it) }
                } else {
                    emitter.onError(SecurityException("Location permission is not granted"))
                }
            }
                    .timeout(LOCATION_TIMEOUT, TimeUnit.SECONDS)

    /**
     * Either permission is enough, and coarse is checked first.
     */
    private fun hasLocationPermission(): Boolean =
            permissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    permissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

    companion object {
        private const val LOCATION_TIMEOUT = 5L
    }
}
