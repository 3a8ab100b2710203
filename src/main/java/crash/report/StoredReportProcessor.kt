/*
 * Uploads stored crash reports on an AsyncTask background thread and passes the number of files
 * handled back on the main thread. doInBackground uses the first store given to execute. It
 * enqueues each readable report as JSON to the controller's collector URL and deletes each file.
 * onPostExecute then gives the count to the listener.
 */
package crash.report

import android.os.AsyncTask
import app.net.ClientFactory
import app.net.NetworkCall
import app.net.NetworkCallback
import app.net.NetworkResponse
import crashreport.CrashReportFile
import crashreport.CrashReportFileStore
import java.io.File
import tv.melsadex.sdk.utils.logger.MelsadexLog

internal class StoredReportProcessor(
    private val controller: CrashReportController,
    private val listener: CrashCountListener
) : AsyncTask<CrashReportFileStore, Void, Int>() {

    private val networkFactory = ClientFactory()
    private val networkClient = ClientFactory.newClient()!!

    interface CrashCountListener {
        fun onCrashesReported(crashSent: Int)
    }

    override fun doInBackground(vararg fileStores: CrashReportFileStore): Int {
        val fileStore = fileStores[0]
        val crashDir = fileStore.getReportsDir()
        var crashSent = 0

        val networkCallBuilder = networkFactory.newRequest()
        networkCallBuilder.setUrl(controller.collectorUrl)
        // A null directory or listing sends nothing and returns 0.
        crashDir?.listFiles()?.forEach { file: File ->
            val reportFile = CrashReportFile(file.name, fileStore)
            val report = reportFile.readReport()
            if (report != null) {
                val networkCall = networkCallBuilder.setJson(report).build()
                networkClient.newCall(networkCall).enqueue(StoredReportCallback())
            }
            // Each file is counted and deleted right away, readable or not and before its enqueued
            // upload finishes; three files with one unreadable still give 3.
            ++crashSent
            reportFile.delete()
        }

        return crashSent
    }

    override fun onPostExecute(crashCounter: Int) {
        super.onPostExecute(crashCounter)
        listener.onCrashesReported(crashCounter)
    }

    /**
     * Failures are only logged and responses are ignored.
     */
    internal class StoredReportCallback : NetworkCallback {
        override fun onFailure(networkCall: NetworkCall?, e: Exception) {
            MelsadexLog.e("StoredReportProcessor", "${e.message}")
        }

        override fun onResponse(networkCall: NetworkCall, networkResponse: NetworkResponse) {}
    }
}
