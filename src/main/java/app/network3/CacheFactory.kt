package app.network3

import app.resources.FileLocator
import app.resources.StatFsProvider
import okhttp3.Cache
import timber.log.Timber
import java.io.File
import kotlin.math.max
import kotlin.math.min

class CacheFactory(
    private val fileProvider: FileLocator,
    private val statFsProvider: StatFsProvider,
) {

    fun createCache(): Cache {
        val directory = fileProvider.getCacheFile(CLIENT_CACHE_FILE_NAME)
        val sizeOfCache = calculateCacheSize(directory)
        return Cache(
            directory,
            sizeOfCache,
        )
    }

    /**
     * Calculate the size of the cache based on the total size of the disk.
     *
     * If the disk size can't be read, the minimum size of the cache will be used.
     *
     * Size cannot be less than [MIN_DISK_CACHE_SIZE]
     * and cannot be more than [MAX_DISK_CACHE_SIZE].
     */
    @Suppress("MagicNumber")
    fun calculateCacheSize(cacheDirectory: File): Long {
        // Cache gets one fiftieth of the disk; a 64 GiB disk gives about 1.3 GiB, which the clamp
        // below cuts to 100 MiB.
        val cacheSize = try {
            val statFs = statFsProvider.createStatFs(cacheDirectory.absolutePath)
            statFs.blockCountLong * statFs.blockSizeLong / 50
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
            MIN_DISK_CACHE_SIZE
        }
        // Clamp keeps the result within 5 MiB to 100 MiB, also covering a tiny or zero-sized disk.
        return max(min(cacheSize, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE)
    }

    private companion object {
        private const val MIN_DISK_CACHE_SIZE: Long = (5 * 1024 * 1024).toLong()
        private const val MAX_DISK_CACHE_SIZE: Long = (100 * 1024 * 1024).toLong()
        private const val CLIENT_CACHE_FILE_NAME = "http-client-cache"
    }
}
