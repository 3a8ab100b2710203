package app.image3

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.StatFs
import androidx.core.content.requireSystemService
import java.io.File

/**
 * Default sizes and settings for the image caches.
 */
object ImageCacheSizeCalculator {

    /**
     * Calculates the bitmap size in bytes for an arbitrary bitmap
     * @see [Bitmap.allocationByteCount]
     */
    fun bitmapSizeBytes(
        width: Int,
        height: Int,
        config: Bitmap.Config
    ): Int {
        // Int arithmetic. With 4 bytes per pixel, a 100x50 bitmap gives 20,000 bytes.
        return BitmapConfigSizes.bytesPerPixel(config) * width * height
    }

    /**
     * Calculates memory cache size as a percentage of the app's memory class.
     * - Uses 256 MB as the memory class if it cannot be read
     */
    fun memoryCacheSize(
        context: Context,
        percentage: Double
    ): Long {
        val memoryClass = try {
            val activityManager = context.requireSystemService<ActivityManager>()
            // Apps that request a large heap are sized from largeMemoryClass.
            val largeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
            if (largeHeap) {
                activityManager.largeMemoryClass
            } else {
                activityManager.memoryClass
            }
        } catch (e: Exception) {
            // Fall back to 256 MB if the system service is unavailable
            val fallbackClass = 256
            fallbackClass
        }
        
        // memoryClass is in MB, so 0.20 of 256 gives 0.20 * 256 * 1048576 = 53,687,091 bytes.
        val size = percentage * memoryClass * 1024.0 * 1024.0
        return size.toLong()
    }

    /**
     * Calculates disk cache size with safety bounds.
     * - Falls back to minimum 10 MB if calculation fails
     * - Uses 2% of the total disk space, clamped to [10MB, 250MB]
     */
    fun diskCacheSize(cacheDirectory: File): Long {
        return try {
            // 2% of the volume, clamped: a 64 GB disk gives 1.28 GB, cut to 250 MB; a 256 MB disk
            // gives about 5 MB, raised to 10 MB.
            val stats = StatFs(cacheDirectory.absolutePath)
            (0.02 * stats.blockCountLong * stats.blockSizeLong).toLong()
                .coerceIn(10 * 1024 * 1024L, 250 * 1024 * 1024L)
        } catch (e: Exception) {
            // Fallback to minimum cache size
            10 * 1024 * 1024L
        }
    }

    /**
     * Returns the default bitmap config.
     */
    fun getBitmapConfig(): Bitmap.Config {
        return Bitmap.Config.HARDWARE
    }

    /**
     * Returns the default memory cache percentage
     * - Smaller on low RAM devices
     */
    fun lowMemoryPercentage(
        context: Context
    ): Double {
        // If the flag cannot be read, the device counts as normal and gets 0.20.
        return if ((try {
                context.requireSystemService<ActivityManager>().isLowRamDevice
            } catch (e: Exception) {
                false
            })) {
            0.15 // Smaller for low RAM devices
        } else {
            0.20 // Default
        }
    }

    /**
     * Returns a percentage of 0.0.
     */
    fun getDisabledCachePercentage(): Double {
        // Passed to memoryCacheSize, this yields a 0-byte cache.
        return 0.0
    }

    /**
     * Returns the disk cache directory "image_cache" inside context.cacheDir, creating it if needed.
     */
    fun getDiskCacheDirectory(context: Context): File {
        return File(context.cacheDir, "image_cache").apply {
            // mkdirs does nothing when the directory already exists.
            mkdirs()
        }
    }
}
