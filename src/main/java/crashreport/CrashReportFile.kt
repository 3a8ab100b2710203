/*
 * Manages one named crash report file inside the store's reports directory, writing, reading and
 * deleting it. The File is built on first need and cached for later calls. readReport parses the
 * stored JSON into a generic value with the store's Moshi and serializes it again, logging and
 * returning null on any failure.
 */
package crashreport

import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStreamWriter
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.reporter.core.data.crash.MelsadexCrashReport

internal class CrashReportFile(private val crashName: String, private val fileStore: CrashReportFileStore) {
    private var file: File? = null

    /**
     * IO errors are logged with the report name and swallowed, so the caller gets no failure
     * signal.
     */
    fun writeReport(melsadexCrashReport: MelsadexCrashReport) {
        try {
            val jsonReport = MelsadexCrashReport.a(melsadexCrashReport)
            val outputStreamWriter = OutputStreamWriter(FileOutputStream(getFile()))
            outputStreamWriter.write(jsonReport)
            outputStreamWriter.close()
        } catch (e: IOException) {
            MelsadexLog.e(TAG, "Error writing file: $crashName", e)
        }

    }

    /**
     * Returns false both when the file already exists and when creation throws.
     */
    fun createFile(): Boolean {
        return try {
            getFile().createNewFile()
        } catch (e: IOException) {
            MelsadexLog.e(TAG, "Error creating file: $crashName", e)
            false
        }

    }

    fun getFile(): File {
        if (file == null) {
            file = File(fileStore.reportsDir, crashName)
        }
        return file!!
    }

    fun readReport(): String? {
        try {
            val moshi = fileStore.moshi
            val fileReader = FileReader(getFile())
            val crashReportJson = fileReader.readText()
            // If the stored content is just null, the adapter returns null and the !! throws into
            // the catch below, so the result is null.
            val crashReport = moshi.adapter(Any::class.java).nullSafe().fromJson(crashReportJson)!!
            return fileStore.moshi.adapter(Any::class.java).toJson(crashReport)
        } catch (exc: Exception) {
            MelsadexLog.e(TAG, "Could not read crash report properly", exc)
        }
        return null
    }

    fun delete(): Boolean {
        return getFile().delete()
    }

    companion object {

        private const val TAG = "CrashReportFile"
    }

}
