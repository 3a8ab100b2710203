/*
 * Copies the logcat file kept by LogcatRecorder into a document identified by a URI. invoke opens
 * the recorded file as a reader on the io scheduler, then writes its lines through a file
 * descriptor opened in write mode via the content resolver. If no recording exists, the returned
 * Completable fails with MissingLogcatFileException.
 */
package app.logcat

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.FileOutputStream
import streams.writeLines

internal class LogcatExporter(private val context: Context,
                              private val ioScheduler: Scheduler,
                              private val logcatRecorder: LogcatRecorder) {

    /**
     * Writes the recorded logcat file into the document at the given [uri].
     */
    operator fun invoke(uri: Uri): Completable {
        // The write runs in flatMapCompletable only after the reader is ready, on the same io
        // thread, since the inner Completable sets no scheduler of its own.
        return readLogcatSingle().subscribeOn(ioScheduler).flatMapCompletable {
            exportLogcat(it, context.contentResolver, uri)
        }
    }

    fun readLogcatSingle(): Single<BufferedReader> =
            Single.fromCallable {
                // getExistingLogFile returns null when logcat.txt does not exist, which is turned
                // into an error here.
                val logcatFile = logcatRecorder.getExistingLogFile() ?: throw MissingLogcatFileException()

                FileInputStream(logcatFile)
                        .bufferedReader()
            }

    private fun exportLogcat(bufferedReader: BufferedReader, contentResolver: ContentResolver, uri: Uri): Completable =
            Completable.fromCallable {
                // If the resolver returns no descriptor, nothing is written and the Completable
                // still completes; use closes the descriptor and output stream after copying.
                contentResolver.openFileDescriptor(uri, "w")?.use { descriptor ->
                    FileOutputStream(descriptor.fileDescriptor).use { fos ->
                        bufferedReader.writeLines(fos)
                    }
                }
            }

    class MissingLogcatFileException : Exception("Unable to export the logcat recording because the logcat file is " +
            "missing")
}
