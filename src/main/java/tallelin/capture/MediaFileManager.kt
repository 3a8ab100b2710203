package tallelin.capture

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import ch.blick.news.fr.R
import logging.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Manages the creation and provision of media files.
 * Provides File objects for an image and a video, so the captured data can be written
 * directly into external storage.
 * @param context Context used to resolve the storage directory and the file provider authority
 */
class MediaFileManager(private val context: Context) {
    /**
     * Resolved on first access, so a missing or uncreatable directory throws here and not when the
     * manager is constructed.
     */
    private val photoDir: File by lazy { File(externalPicturesDirectory().toString() + "/dailyBilder/").requireDirectory() }
    private val videoDir: File by lazy { File(externalPicturesDirectory().toString() + "/dailyVideos/").requireDirectory() }

    /**
     * Succeeds if the directory already exists or mkdirs creates it; otherwise throws rather than
     * handing back an unusable path.
     */
    private fun File.requireDirectory(): File =
        if (!exists() && !mkdirs()) throw RuntimeException("Unable to create directory") else this

    /**
     * createTempFile appends a unique suffix, so two files requested within the same second never
     * collide; any failure is logged and reported as null.
     */
    private fun File.createTempMediaFile(extension: String, filePrefix: String): File? = try {
        File.createTempFile(filePrefix, extension, this)
    } catch (e: Exception) {
        Logger.error("Cannot create temp file", e)
        null
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, e.g. unmounted; that
     * case becomes an exception.
     */
    private fun externalPicturesDirectory(): File =
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: throw RuntimeException(SHARED_STORAGE_NO_AVAILABLE)

    /**
     * Second resolution only, e.g. "20240101_093005"; uniqueness within that second comes from
     * createTempFile.
     */
    private fun currentTimestamp(): String = SimpleDateFormat(FILE_DATE_FORMAT, Locale.getDefault()).format(Date())

    /**
     * Creates the next photo file to which the taken photo should be saved
     */
    fun createPhotoFile(): File? = photoDir.createTempMediaFile(FILE_EXTENSION_IMAGE, "$FILE_PREFIX${currentTimestamp()}")

    /**
     * Creates the next video file to which the recorded video should be saved
     */
    fun createVideoFile(): File? = videoDir.createTempMediaFile(FILE_EXTENSION_VIDEO, "$FILE_PREFIX${currentTimestamp()}")

    /**
     * The authority string must match the FileProvider declared in the manifest, and the file must
     * sit under one of its configured paths, or getUriForFile throws IllegalArgumentException.
     */
    fun getUriForFile(file: File): Uri =
        FileProvider.getUriForFile(context, context.getString(R.string.tallelin_file_provider_authority), file)

    companion object {
        private const val SHARED_STORAGE_NO_AVAILABLE = "Shared storage not currently available"
        private const val FILE_DATE_FORMAT = "yyyyMMdd_HHmmss"
        private const val FILE_PREFIX = "Daily_"
        private const val FILE_EXTENSION_VIDEO = ".mp4"
        private const val FILE_EXTENSION_IMAGE = ".jpg"
    }
}
