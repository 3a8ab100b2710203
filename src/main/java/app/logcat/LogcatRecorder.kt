/*
 * Records the output of the logcat command into logcat.txt in the app's private logs directory,
 * appending to any earlier recording. start prepares the file and spawns the logcat process on the
 * io scheduler, zips the output stream with the process reader and copies lines until logcat's
 * output ends or fails. LogcatExporter locates the same file through getExistingLogFile.
 */
package app.logcat

import android.content.Context
import app.extensions.addTo
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import streams.writeLines

/**
 * Records the logcat output of the application into a file.
 */
internal class LogcatRecorder(private val context: Context,
                              private val ioScheduler: Scheduler) {

    /**
     * Holds every recording subscription made by start.
     */
    private val disposables = CompositeDisposable()

    fun start() {
        // Each start call adds another independent subscription, so two calls run two copies
        // appending into the same file.
        val pollingDisposable =
                Single.fromCallable { getLogcatFile() }
                        .subscribeOn(ioScheduler)
                        .doOnSubscribe { Timber.d("Logcat recording STARTED!") }
                        .doOnSuccess { ensureFileExists(it) }
                        .map { FileOutputStream(it, true) }
                        .zipWith(readLogcatSingle()) { fos, reader ->
                            reader.writeLines(fos)
                        }
                        .subscribe({
                            Timber.d("Logcat recording STOPPED")
                        }, {
                            Timber.e(it)
                        })
        pollingDisposable.addTo(disposables)

    }

    private fun readLogcatSingle() =
            Single.fromCallable {
                openLogcatStream()
            }.subscribeOn(ioScheduler)

    /**
     * Returns null before the first recording creates the file.
     */
    fun getExistingLogFile(): File? =
            getLogcatFile().takeIf { it.exists() }

    private fun getLogcatFile(): File {
        // getDir creates the private directory if it is missing, so only the file itself may need
        // creating.
        val logDir = context.getDir("logs", Context.MODE_PRIVATE)
        return File(logDir, "logcat.txt")
    }

    private fun openLogcatStream(): BufferedReader {
        // Starts a separate logcat process; its standard output is read as UTF-8 text.
        val process = executeCommand("logcat")

        return BufferedReader(InputStreamReader(process.inputStream, Charsets.UTF_8))
    }

    private fun executeCommand(command: String): Process =
            Runtime.getRuntime().exec(command)

    private fun ensureFileExists(file: File) {
        if (!file.exists()) {
            file.createNewFile()
        }
    }
}
