/*
 * Keeps versioned JavaScript bundles in app storage. A zip bundle, taken either from the packaged
 * app assets or from a copy saved in the files directory, is extracted into a folder named by the
 * first line of its VERSION file under a common base folder. ensureLibJs checks the major version
 * of the most recently modified folder, extracts the packaged bundle when needed, and then
 * loadScript reads the script, re-extracting and reading once more if the cached copy is missing
 * or empty. Extraction and cached reads share one Mutex, so they do not overlap. Shared
 * preferences hold a timestamp and a flag that makes legacy file cleanup run once.
 */
package ads.assets

import android.content.Context
import android.text.TextUtils
import app.sdk.util.IoUtils
import java.io.File
import java.io.InputStream
import kotlin.random.Random
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

object AssetsStorage {

    /**
     * Mutex is not reentrant, so code inside a withLock block must not call readCachedScript or
     * unzipBundle, or it suspends forever.
     */
    private val mutex = Mutex()
    private val prefsName = "${AssetsStorage::class.java.canonicalName}_SP1"
    /**
     * Folder names in this set are spared by deleteOldVersions even when they are not the newest.
     */
    private val keptVersions = mutableSetOf<String>()

    suspend fun loadScript(
        context: Context,
        assetVersion: String,
        fileName: String,
    ): String? {
        var versionToUse = assetVersion
        // A cached, non-empty script is returned at once; otherwise the bundle is extracted again.
        readCachedScript(context, assetVersion, fileName)?.let { return it }

        // For adloader.min.js the second read always uses folder 134, whatever assetVersion was
        // passed.
        if (fileName == "adloader.min.js") {
            versionToUse = "134"
        }
        // Version 134 is re-extracted from the packaged bundle with forceOverride. Other versions
        // use the downloaded lib-js.zip, which keeps an existing folder.
        if (versionToUse == "134") {
            unzipBundle(context.assets.open("lib-js.zip"), context, forceOverride = true)
        } else {
            unpackBundleFile(context)
        }
        // Last attempt; null here means the script could not be read.
        return readCachedScript(context, versionToUse, fileName, retried = true)
    }

    suspend fun readCachedScript(
        context: Context,
        assetVersion: String,
        fileName: String,
        retried: Boolean = false,
    ): String? =
        mutex.withLock {
            getVersionDir(context, assetVersion)?.let {
                // Reads base/version/fileName, and empty or null text becomes null, so an empty
                // file counts as missing.
                IoUtils.readFileText(File("${it.path}${File.separator}$fileName"), retried).takeUnless { text ->
                    TextUtils.isEmpty(text)
                }
            }
        }

    suspend fun unpackBundleFile(context: Context) {
        val bundle = File(IoUtils.getFilesDirPath(context), "lib-js.zip")
        // A missing or unopenable downloaded bundle makes this a silent no-op.
        val input = runCatching { bundle.inputStream() }.getOrNull() ?: return
        unzipBundle(input, context, false)
    }

    /**
     * Makes sure library related code and assets exist in context's permanent storage
     * @return a new [LoadedAsset] if successful
     */
    suspend fun ensureLibJs(context: Context, forceOverride: Boolean): LoadedAsset? {
        // Null when no version folder exists or its VERSION file can't be read.
        val existing = findLatestVersionDir(context)?.resolve("VERSION")?.readFirstLine()
        // Example: "133-beta" parses to 133, below 134, so the packaged bundle is extracted and
        // "134" is used, while "135-rc" is kept. A non-numeric prefix makes toInt throw out of
        // this call.
        val version = if (forceOverride || existing == null || parseMajorVersion(existing) < 134) {
            // need to upgrade
            unzipBundle(context.assets.open("lib-js.zip"), context, forceOverride = forceOverride)
            "134"
        } else {
            // existing version is OK
            existing
        }
        // Null when the script can't be read even after re-extraction.
        return loadScript(
            context = context,
            assetVersion = version,
            fileName = "adloader.min.js",
        )?.let { LoadedAsset(script = it, version = version) }
    }

    /**
     * Errors are logged and swallowed, so callers get no failure signal. They only see it when a
     * later read returns null.
     */
    suspend fun unzipBundle(inputStream: InputStream, context: Context, forceOverride: Boolean) {
        mutex.withLock {
            try {
                // generate a temp file
                val extractDir = File(IoUtils.getFilesDirPath(context)!!)
                    .resolve("${Random.nextInt(Int.MAX_VALUE)}.tmp")

                // unzip resources into a subfolder 'lib-js' of temp file
                val biddingAssetsDir = extractDir.resolve("lib-js")
                // use closes the stream even when unzip throws.
                inputStream.use { input ->
                    IoUtils.unzip(input, biddingAssetsDir)
                }

                // move temp file to standard path
                val version = File(biddingAssetsDir, "VERSION").readFirstLine()
                // If VERSION is absent, version is null and File throws NullPointerException,
                // which the catch below logs.
                val targetDir = File(getBaseDir(context), version)
                targetDir.parentFile!!.mkdirs()

                // An existing folder without forceOverride gets a fresh mtime, so it ranks newest
                // for findLatestVersionDir and deleteOldVersions, and the new copy is discarded.
                if (targetDir.exists() && !forceOverride) {
                    targetDir.setLastModified(System.currentTimeMillis())
                    biddingAssetsDir.deleteRecursively()
                } else {
                    IoUtils.renameFile(biddingAssetsDir, targetDir)
                }

                // delete temp file
                extractDir.delete()
            } catch (ex: Exception) {
                MelsadexLog.e("AssetsStorage", "Error unzipping lib js", ex)
                SumoLogger.getLatestInstance()?.e("AssetsStorage", "Error unzipping lib", ex)
            }
        }
    }

    fun setLastModified(context: Context, lastModifiedDate: Long) {
        context
            .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .edit()
            .putLong("_lastModified", lastModifiedDate)
            .apply()
    }

    /**
     * Returns 0 when no timestamp was ever stored.
     */
    fun getLastModified(context: Context): Long =
        context
            .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .getLong("_lastModified", 0)

    /**
     * Copies into a uniquely named temp file first, so lib-js.zip is replaced only by the rename
     * after the copy ends.
     */
    fun saveBundle(context: Context, inputStream: InputStream) {
        val tempFileDir = File(IoUtils.getFilesDirPath(context), "network-tmp")
        val finalLibJsFile = File(IoUtils.getFilesDirPath(context), "lib-js.zip")
        tempFileDir.mkdirs()
        val downloadFile = File.createTempFile("lib-js.zip", null, tempFileDir)

        IoUtils.copyStreamToFile(inputStream, downloadFile)
        try {
            IoUtils.renameFile(downloadFile, finalLibJsFile)
        } catch (e: Exception) {
            // On rename failure the temp file is removed and the exception reaches the caller.
            downloadFile.delete()
            throw e
        }
    }

    /**
     * After the three legacy files are deleted the flag is set, so later calls return at once.
     */
    fun removeLegacyAssets(context: Context) {
        if (isAssetRemoved(context)) {
            return // already checked
        }
        val filesPath = IoUtils.getFilesDirPath(context)
        val deleteLegacyCommanderFile = File("$filesPath${File.separator}melsadex-commander.min.js")
        val deleteLegacyCommanderFileGZip = File("$filesPath${File.separator}melsadex-commander.min.js.gz")
        val deleteLegacyCore = File("$filesPath${File.separator}adcore.js")
        IoUtils.deleteFile(deleteLegacyCommanderFile)
        IoUtils.deleteFile(deleteLegacyCommanderFileGZip)
        IoUtils.deleteFile(deleteLegacyCore)
        markAssetRemoved(context)
    }

    /**
     * Example: folders 133 (mtime 10) and 134 (mtime 20) sort as 134, 133, and 133 is deleted
     * unless it is in keptVersions.
     */
    fun deleteOldVersions(context: Context) {
        File(getBaseDir(context)).listFiles().let { files ->
            files?.let {
                if (it.size > 1) {
                    it.sortWith(RecentFirstComparator())
                }
            }
            files?.drop(1)?.filterNot { it.name in keptVersions }
                ?.forEach { it.deleteRecursively() }
        }
    }

    private fun isAssetRemoved(context: Context): Boolean {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .getBoolean("MELSADEX_V4_ASSET_REMOVED", false)
    }

    private fun markAssetRemoved(context: Context) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            .edit()
            .putBoolean("MELSADEX_V4_ASSET_REMOVED", true)
            .apply()
    }

    private fun getBaseDir(context: Context) = "${IoUtils.getFilesDirPath(context)}${File.separator}melsadex"

    private fun getVersionDir(context: Context, assetVersion: String) = runCatching {
        File(getBaseDir(context), assetVersion)
    }.getOrNull()

    /**
     * Picks the folder with the latest lastModified, or null when the base folder is missing or
     * empty.
     */
    private fun findLatestVersionDir(context: Context) = runCatching {
        File(getBaseDir(context)).listFiles()?.let { subDirs ->
            if (subDirs.size > 1) {
                subDirs.sortWith(NewestFirstComparator())
            }
            subDirs.getOrNull(0)
        }
    }.getOrNull()

    /**
     * Example: "134-rc1" keeps "134" and returns 134.
     */
    private fun parseMajorVersion(libJsVersion: String): Int {
        val major = libJsVersion
            .takeWhile { it != '-' }
        return major.toInt()
    }

    /**
     * Null for a missing, empty or unreadable file.
     */
    private fun File.readFirstLine() = runCatching {
        useLines { it.firstOrNull() }
    }.getOrNull()

    /**
     * Both comparators sort by lastModified in descending order, newest first.
     */
    private class NewestFirstComparator : Comparator<File> {
        override fun compare(o1: File, o2: File) = o2.lastModified().compareTo(o1.lastModified())
    }

    private class RecentFirstComparator : Comparator<File> {

        override fun compare(first: File, second: File): Int {
            val secondTime = second.lastModified()
            val firstTime = first.lastModified()
            return secondTime.compareTo(firstTime)
        }
    }
}
