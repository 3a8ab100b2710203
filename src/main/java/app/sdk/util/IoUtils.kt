/*
 * Provides file helpers for the SDK: locating the files directory, reading a whole file as text,
 * replacing and deleting files, extracting a zip stream into a folder, and copying a stream into a
 * file. Failure handling differs per method: reading returns null, unzipping returns false,
 * renaming throws IOException and deleting reports false.
 */
package app.sdk.util

import android.content.Context
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.jvm.JvmStatic
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal object IoUtils {

    /**
     * Falls back to the external files directory when filesDir throws a NullPointerException, and
     * returns null when that directory is also unavailable.
     */
    @JvmStatic
    fun getFilesDirPath(@NonNull context: Context): String? {
        return try {
            context.filesDir.toString()
        } catch (npe: NullPointerException) {
            context.getExternalFilesDir(null)?.getPath()
        }
    }

    @JvmStatic
    @Nullable
    fun readFileText(@NonNull file: File, retried : Boolean): String? {
        // Returns null on any failure. The error is logged only when retried is true, so a first
        // silent attempt can be followed by a logged second one.
        try {
           return file.inputStream().bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            if (retried) {
                MelsadexLog.e("IoUtils", "Retried and still not possible to read file: $file", e)
                SumoLogger.getLatestInstance()?.e("IoUtils.tryReadFile", "Retried and still not possible to read file: $file", e)
            }
        }
        return null
    }

    @JvmStatic
    fun renameFile(@NonNull oldPath: File, @NonNull newPath: File) {
        // An existing target, even a non-empty directory, is removed first, since File.renameTo
        // may fail when the target exists.
        if (newPath.exists()) {
            newPath.deleteRecursively()
        }
        if (!oldPath.renameTo(newPath)) {
            throw IOException("Could not rename $oldPath to $newPath")
        }
    }

    @JvmStatic
    fun deleteFile(@NonNull file: File) : Boolean {
        // Returns false both when the file is absent and when the delete fails.
        return file.exists() && file.delete()
    }

    @JvmStatic
    fun unzip(@NonNull inputStream: InputStream, @NonNull destDir: File): Boolean {
        var zipInputStream: ZipInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            zipInputStream = ZipInputStream(BufferedInputStream(inputStream))
            destDir.mkdirs()
            var zipEntry: ZipEntry?
            val buffer = ByteArray(1024)
            var len: Int
            while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                // Skip entries whose path would escape the destination folder
                if (!destDir.resolve(zipEntry!!.name).canonicalPath.startsWith(destDir.canonicalPath + File.separator)) {
                    // For destDir /data/a, entry b/c.txt resolves to /data/a/b/c.txt and is kept,
                    // while ../x, or an absolute path elsewhere, is skipped. The added separator
                    // also rejects a sibling such as /data/ab.
                    continue
                }
                if (zipEntry!!.isDirectory) {
                    destDir.resolve(zipEntry!!.name).mkdirs()
                } else {
                    // Parent folders are created because a file entry can come before, or without,
                    // an entry for its directory.
                    destDir.resolve(zipEntry!!.name).parentFile?.mkdirs()
                    outputStream = FileOutputStream(destDir.resolve(zipEntry!!.name))
                    // Copies the current entry in 1024-byte chunks; read returns -1 at the end of
                    // the entry, not at the end of the archive.
                    while (zipInputStream.read(buffer).also { len = it } != -1) {
                        outputStream.write(buffer, 0, len)
                    }
                    outputStream.close()
                    zipInputStream.closeEntry()
                }
            }
            zipInputStream.close()
        } catch (e: IOException) {
            MelsadexLog.e("IoUtils", "unable to unzip", e)
            SumoLogger.getLatestInstance()?.e("IoUtils", "Unable to unzip", e)
            // Only an IOException yields false; any other exception propagates after the finally
            // block has closed the streams.
            return false
        } finally {
            try {
                // Closing the ZipInputStream also closes the caller's inputStream that it wraps.
                zipInputStream?.close()
                outputStream?.close()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Returns true even when some entries were skipped by the path check.
        return true
    }

    @JvmStatic
    fun copyStreamToFile(@NonNull inputStream: InputStream, @NonNull file: File) {
        // Overwrites the file. use closes only the output stream, so the caller still owns
        // inputStream and must close it.
        file.outputStream().use { outputStream ->
            inputStream.copyTo(outputStream)
        }
    }
}
