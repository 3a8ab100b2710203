/*
 * Stores crashes whose stack passes through SDK packages as JSON files in the app's files
 * directory, and uploads them later. When enabled at construction, it installs a
 * CrashExceptionHandler as the default handler, with itself as listener and the prior default as
 * fallback. handleException then writes one file per crash. configureSession keeps a persisted
 * per-ad-instance counter that serves as the report sequence number. sendStoredReports hands the
 * store to StoredReportProcessor and resets that counter to 1 when any report was sent.
 */
package crash.report

import adformat.AdFormat
import android.content.Context
import app.deviceinfo.AppData
import app.deviceinfo.DeviceInfo
import crashreport.CrashReportFile
import crashreport.CrashReportFileStore
import crashreport2.CrashReporter
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport

internal class CrashReportController(
    val collectorUrl: String,
    pid: Int,
    context: Context,
    handlerCounter: Int,
    sampling: Double,
    isEnabled: Boolean
) : CrashExceptionHandler.CrashListener {

    private val reportStore = CrashReportFileStore(context.filesDir.path)
    /**
     * Read once at construction, before install, so restoreDefaultHandler puts back whatever was
     * the default before this controller.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val crashHandler = CrashExceptionHandler(this, defaultHandler)
    private val deviceInfo = DeviceInfo(context)
    private val reporter = AppData.create(
        sessionId = context.applicationContext.hashCode().toString(),
        deviceInfo = deviceInfo,
        processId = pid,
        numberOfUncaughtException = handlerCounter,
        adLoadingRatio = sampling,
        nowMillis = getCurrentTime()
    )
    private var crashCount = 0
    private var format: AdFormat? = null

    init {
        if (isEnabled) {
            install()
        }
    }

    /**
     * Runs on the crashing thread via CrashExceptionHandler. The report combines device data, the
     * session reporter and the last configured format, which stays null until configureSession is
     * called.
     */
    override fun handleException(thread: Thread?, ex: Throwable?) {
        // Only crashes that pass through SDK code are stored
        if (!containsMelsadexFrame(ex!!)) {
            return
        }
        val nowMillis = getCurrentTime()
        val fileName = "crash-$nowMillis.json"
        val file = CrashReportFile(fileName, reportStore)
        val crashReport = MelsadexCrashReport.b(deviceInfo, reporter, format, ex, nowMillis)
        file.createFile()
        file.writeReport(crashReport)
    }

    fun restoreDefaultHandler() {
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
    }

    fun configureSession(pid: Int, format: AdFormat, context: Context) {
        // A zero count means the persisted counter has not been read yet. For example, a stored 3
        // becomes 4, which is saved and set as the sequence number.
        if (crashCount == 0) {
            crashCount = CrashReporter.instance.getAdInstanceCounter(context)
        }
        CrashReporter.instance.setAdInstanceCounter(context, ++crashCount)
        reporter.setSequenceNumber(crashCount)
        reporter.setPid(pid)
        this.format = format
    }

    fun sendStoredReports(context: Context) {
        val listener = object : StoredReportProcessor.CrashCountListener {
            override fun onCrashesReported(crashSent: Int) {
                if (crashSent > 0) {
                    // Any sent report restarts the sequence at 1 in memory, in the reporter and in
                    // storage.
                    crashCount = 1
                    reporter.setSequenceNumber(crashCount)
                    CrashReporter.instance.setAdInstanceCounter(context, crashCount)
                    MelsadexLog.i(
                        "MelsadexCrashController",
                        "$crashSent application crashes were reported to Melsadex"
                    )
                }
            }
        }
        StoredReportProcessor(this, listener).execute(reportStore)
    }

    fun install() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    /**
     * Matches by substring of each frame's text, so any frame under tv.melsadex.adapter or
     * tv.melsadex.sdk counts.
     */
    private fun containsMelsadexFrame(ex: Throwable): Boolean =
        ex.stackTrace.any { element -> ownPackagePrefixes.any { element.toString().contains(it) } }

    companion object {
        private val ownPackagePrefixes = arrayOf("tv.melsadex.adapter", "tv.melsadex.sdk")
    }

    fun getCurrentTime() = System.currentTimeMillis()
}
