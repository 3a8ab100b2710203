/*
 * Keeps one process-wide crash report controller and the settings it needs in private shared
 * preferences. The first start call resolves the collector, bumps a persisted handler counter,
 * builds the controller, rolls the sampling rate and sends stored reports. Later calls only
 * reconfigure the session. A collector passed in is saved, so a later start without one reuses it,
 * with a built-in default as the fallback.
 */
package crashreport2

import android.content.Context
import crash.report.CrashReportController
import model.AdFormat
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.remoteConfig.model.Collector
import kotlin.random.Random

object CrashReporter {

    private const val TAG = "MelsadexCrashReporter"
    private const val SHARED_PREFS_KEY = "SharedPreferences.1"
    private const val PREF_KEY_COLLECTOR_URL = "CRASH_COLLECTOR"
    private const val DEFAULT_COLLECTOR_URL = "https://l.melsadex.tv/inapp/crash-source::1"
    private const val DELIMITER = "::"
    private const val PREF_KEY_ERROR_HANDLER_INSTANCE = "HANDLER_INSTANCE_COUNTER"
    private const val PREF_KEY_AD_INSTANCE_COUNTER = "AD_INSTANCE_COUNTER"

    private var enabled = true

    /**
     * Null until the first start; once set, every later start call goes to configureSession only.
     */
    private var delegate: CrashReportController? = null

    fun start(
        context: Context,
        collector: Collector?,
        format: AdFormat,
        pid: Int,
        isEnabled: Boolean,
    ) {
        // Later calls ignore collector and isEnabled: only pid, format and context reach the
        // existing controller.
        if (delegate != null) {
            this.delegate?.configureSession(
                pid = pid,
                adFormat = format,
                context = context,
            )
        } else {
            val resolvedCollector = collector.resolveCollector(context)

            // The stored counter starts at 0, so the first controller ever built gets 1, the next
            // gets 2, and so on across launches.
            val instanceCounter = getHandlerInstanceCounter(context) + 1
            val sampling = resolvedCollector.a()

            this.delegate = CrashReportController(
                endpoint = resolvedCollector.b(),
                pid = pid,
                context = context,
                instanceCounter = instanceCounter,
                sampling = sampling,
                isEnabled = isEnabled
            )

            setHandlerInstanceCounter(context, instanceCounter)
            // Sampling is rolled once per controller. A rate of 0.25 leaves it enabled about one
            // time in four; otherwise disable restores the default handler. Stored reports are
            // still sent either way.
            if (!sampling.shouldSample()) disable()
            this.delegate?.sendStoredReports(context)
        }
    }

    fun disable() {
        enabled = false
        MelsadexLog.d(TAG, "has been disabled")
        this.delegate?.restoreDefaultHandler()
    }

    private fun getSharedPreferences(context: Context) =
        context.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE)

    // The collector is stored as "<endpoint>::<sampling>"
    private fun Collector?.resolveCollector(context: Context) = when (this) {
        null -> getSharedPreferences(context).getString(PREF_KEY_COLLECTOR_URL, DEFAULT_COLLECTOR_URL)!!
            .split(DELIMITER).let {
                Collector(it[0], it[1].toDouble())
            }

        else -> saveCollector(context)
    }

    private fun Collector.saveCollector(context: Context) = this.also {
        getSharedPreferences(context).edit().putString(PREF_KEY_COLLECTOR_URL, "${b()}$DELIMITER${a()}").apply()
    }

    /**
     * Random.nextDouble is in [0, 1), so a rate of 1 or more always samples and a rate of 0 or
     * less never does.
     */
    private fun Double.shouldSample() = Random.nextDouble() < this

    private fun getHandlerInstanceCounter(context: Context): Int =
        getSharedPreferences(context).getInt(PREF_KEY_ERROR_HANDLER_INSTANCE, 0)

    private fun setHandlerInstanceCounter(context: Context, counter: Int) =
        getSharedPreferences(context).edit().putInt(PREF_KEY_ERROR_HANDLER_INSTANCE, counter).apply()

    internal fun getAdInstanceCounter(context: Context): Int =
        getSharedPreferences(context).getInt(PREF_KEY_AD_INSTANCE_COUNTER, 0)

    fun setAdInstanceCounter(context: Context, counter: Int) =
        getSharedPreferences(context).edit().putInt(PREF_KEY_AD_INSTANCE_COUNTER, counter).apply()

}
