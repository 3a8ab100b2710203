/*
 * Judges fixes by their age on the boot-relative clock, by their accuracy radius and by their
 * distance from a previous fix. Each list method takes one clock reading, so every fix in the list
 * is compared against the same instant.
 */
package app.location

import android.location.Location
import android.os.SystemClock
import kotlin.time.Duration.Companion.seconds

object LocationFilter {
    /**
     * 60 seconds expressed as 60,000,000,000 ns, the unit of Location.elapsedRealtimeNanos.
     */
    private val MAX_AGE = 60L.seconds.inWholeNanoseconds
    private const val MIN_ACCURACY = 75.0f
    private const val MIN_DISTANCE = 200.0f

    @JvmStatic
    fun filterRecent(locations: List<Location>): List<Location> {
        // Keeps the input order and drops only the fixes that are too old.
        val recentLocations = ArrayList<Location>(locations.size)
        val currentDate = elapsedRealtimeNanos()
        // Filtra la lista con i valori considerati "buoni"
        for (location in locations) {
            if (isRecent(location, currentDate)) {
                recentLocations.add(location)
            }
        }
        return recentLocations
    }

    private fun elapsedRealtimeNanos() = SystemClock.elapsedRealtimeNanos()

    /**
     * A fix passes only if it reports an accuracy radius of 75 m or less.
     */
    private fun isAccurate(location: Location) = location.hasAccuracy() && location.accuracy <= MIN_ACCURACY
    /**
     * The age must be strictly under 60 s, so a fix exactly 60 s old is rejected.
     */
    private fun isRecent(
        location: Location,
        currentDate: Long
    ): Boolean = (currentDate - location.elapsedRealtimeNanos) < MAX_AGE

    /**
     * A null previous fix always counts as beaten. Otherwise a smaller radius means more accurate,
     * without checking hasAccuracy.
     */
    fun isMoreAccurateThan(location: Location, lastKnownLocation: Location?): Boolean {
        lastKnownLocation ?: return true
        return location.accuracy < lastKnownLocation.accuracy
    }

    /**
     * A null previous fix always counts as far. Otherwise the new fix must be more than 200 m
     * away.
     */
    fun isFarFrom(location: Location, lastKnownLocation: Location?): Boolean {
        lastKnownLocation ?: return true
        return location.distanceTo(lastKnownLocation) > MIN_DISTANCE
    }

    /**
     * Walks from the end, so the last accurate and recent fix in list order wins. For [A 10 m, B
     * 90 m], both recent, B fails and A is returned. An empty list or no match gives null.
     */
    fun getLatestAccurateLocation(locations: List<Location>): Location? {
        val listIterator = locations.listIterator(locations.size)
        val currentDate = elapsedRealtimeNanos()

        while (listIterator.hasPrevious()) {
            val currentLocation = listIterator.previous()
            if (isAccurate(currentLocation) && isRecent(currentLocation, currentDate)) {
                return currentLocation
            }
        }

        return null
    }
}
