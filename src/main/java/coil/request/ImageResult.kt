/*
 * Defines the sealed result type for an image request: every subclass supplies a drawable and the
 * ConfigStore request it belongs to. Metadata2 bundles the memory cache key, sampling flag, data
 * source and placeholder-key flag, and compares by value.
 */
package coil.request

import android.graphics.drawable.Drawable
import coil.request2.DataSource
import tv.melsadex.coil.memory.MemoryCache

sealed class ImageResult {
    class Metadata2(val memoryCacheKey: MemoryCache.Key?, val isSampled: Boolean, val dataSource: DataSource, val isPlaceholderMemoryCacheKeyPresent: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metadata2) return false

            if (memoryCacheKey != other.memoryCacheKey) return false
            if (isSampled != other.isSampled) return false
            if (dataSource != other.dataSource) return false
            if (isPlaceholderMemoryCacheKeyPresent != other.isPlaceholderMemoryCacheKeyPresent) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash combines the fields in the same order that equals compares them, counting a
            // null key as 0 and each Boolean as 1 or 0, so equal instances hash alike.
            var result = memoryCacheKey?.hashCode() ?: 0
            result = 31 * result + (if (isSampled) 1 else 0)
            result = 31 * result + dataSource.hashCode()
            result = 31 * result + (if (isPlaceholderMemoryCacheKeyPresent) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Metadata(memoryCacheKey=$memoryCacheKey, isSampled=$isSampled, dataSource=$dataSource, isPlaceholderMemoryCacheKeyPresent=$isPlaceholderMemoryCacheKeyPresent)"
        }
    }

    abstract val drawable: Drawable

    abstract val request: ConfigStore
}
