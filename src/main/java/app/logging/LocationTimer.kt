/*
 * Records timing splits per location job when manifest meta-data enables logging. init reads the
 * flag, and log adds a split to a TimingLogger keyed by the job's hash code and repeats it as a
 * location info message. dumpForJob writes that job's collected splits to the log. Calls made
 * before init, or while the flag is off, do nothing.
 */
package app.logging

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.TimingLogger
import app.location.LocationJob
import java.util.concurrent.ConcurrentHashMap

/**
 * Get a timer for location job execution time.
 */
object LocationTimer {

    private val timers: ConcurrentHashMap<String, TimingLogger> = ConcurrentHashMap()
    private fun getOrCreateTimer(timerLabel: String): TimingLogger? {
        // putIfAbsent keeps the first logger for a label even if threads race, though each call
        // still builds a new TimingLogger that may be thrown away.
        timers.putIfAbsent(timerLabel, TimingLogger("APGconnect", timerLabel))
        return timers[timerLabel]
    }

    private var loggingEnabled = false

    private fun labelFor(job: LocationJob) = "LocationTimer#${job.hashCode()}"

    @JvmStatic
    fun log(job: LocationJob, msg: String) {
        if (loggingEnabled) {
            addSplit("${labelFor(job)}", msg)
        }
    }

    private fun addSplit(timerLabel: String, msg: String) {
        getOrCreateTimer(timerLabel)!!.addSplit(msg)
        AppLogger.info(AppLogger.LogCategory.LOCATION, "$timerLabel $msg")
    }

    private fun dumpTimer(timerLabel: String) {
    getOrCreateTimer(timerLabel)!!.dumpToLog()
    }

    /**
     * Reads the logging flag from the application's manifest meta-data.
     */
    fun init(context: Context) {
        try {
            val appInfo: ApplicationInfo = context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val bundle = appInfo.metaData
            loggingEnabled = bundle?.getBoolean("apgconnect-enableLogging") ?: false

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    fun dumpForJob(job: LocationJob) {
        if (loggingEnabled) {
            dumpTimer(labelFor(job))
        }
    }
}
