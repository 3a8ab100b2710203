package app.logging2

import buildinfo.Configuration
import app.logcat.LogcatRecorder

/**
 * Log tree choice and logcat recording are driven separately by two configuration flags.
 */
class LoggingController(private val configuration: Configuration) {

    // Resolved lazily from the dependency container.
    private val logcatRecorder: LogcatRecorder by org.koin.java.KoinJavaComponent.inject(LogcatRecorder::class.java)

    // Debug output when logging is enabled, otherwise errors are forwarded to the tracker.
    fun createLogTree(isLoggingEnabled: Boolean): timber.log.Timber.Tree = if (isLoggingEnabled) {
        timber.log.Timber.DebugTree()
    } else {
        org.koin.java.KoinJavaComponent.getKoin().get(TrackerLogTree::class)
    }

    fun initLogging() {
        // Installs the tree before recording starts, so recorder setup is already logged.
        timber.log.Timber.plant(createLogTree(configuration.logging.isEnabled))
        startLogcatRecording(configuration.logging.isLogcatRecordingEnabled)
    }

    fun startLogcatRecording(isLogcatRecordingEnabled: Boolean) {
        // With the flag off the recorder is never resolved, as it is delegated lazily.
        if (isLogcatRecordingEnabled) {
            logcatRecorder.start()
        }
    }
}
