/*
 * Supplies a shared Moshi instance and the crash reports directory, creating that directory on
 * demand.
 */
package crashreport

import com.squareup.moshi.Moshi
import java.io.File
import tv.melsadex.sdk.utils.logger.MelsadexLog

internal class CrashReportFileStore(private val fileDirPath: String) {
    val moshi: Moshi by lazy {
        Moshi.Builder().build()
    }

    /**
     * Rebuilt and checked on every access; null when the directory is missing and cannot be
     * created.
     */
    val reportsDir: File?
        get() = ensureDirectory(File(fileDirPath, "melsadex_reports"))

    private fun ensureDirectory(directory: File?): File? {
        var dir: File? = directory
        if (dir == null || !dir.exists() && !dir.mkdirs()) {
            MelsadexLog.w("FileStore", "Couldn't create dir")
            dir = null
        }
        return dir
    }
}
