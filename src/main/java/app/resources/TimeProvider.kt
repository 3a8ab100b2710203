package app.resources

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The wall clock, behind a class so that time-dependent logic can be given a fixed clock in tests.
 */
class TimeProvider {

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    fun currentTimeSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis())

    /**
     * The current time in whole seconds, the same clock as currentTimeSeconds.
     */
    fun now(): Long = currentTimeSeconds()

    /**
     * Midnight of the current day in the device's time zone, in milliseconds.
     */
    fun startOfToday(): Long = Calendar.getInstance().apply {
        timeInMillis = currentTimeMillis()
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
