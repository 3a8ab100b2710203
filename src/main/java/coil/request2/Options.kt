/*
 * Holds the settings for one image request as twelve read-only properties, with equality, hashing
 * and a readable string written out by hand. equals and hashCode cover the same twelve properties,
 * so equal instances always hash alike and can serve as map keys.
 */
package coil.request2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import coil.request.CachePolicy
import coil.request.Parameters
import coil.size.Scale
import okhttp3.Headers

/**
 * Options that apply to an image request.
 */
class Options(
    val context: Context,

    val config: Bitmap.Config,

    val colorSpace: ColorSpace?,

    val scale: Scale,

    val allowInexactSize: Boolean,

    val allowRgb565: Boolean,

    val premultipliedAlpha: Boolean,

    val headers: Headers,

    val parameters: Parameters,

    val memoryCachePolicy: CachePolicy,

    val diskCachePolicy: CachePolicy,

    val networkCachePolicy: CachePolicy,
) {

    /**
     * Properties are compared with ==, so two null colorSpace values count as equal and context
     * compares by the Context's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Options) {
            return context == other.context &&
                config == other.config &&
                colorSpace == other.colorSpace &&
                scale == other.scale &&
                allowInexactSize == other.allowInexactSize &&
                allowRgb565 == other.allowRgb565 &&
                premultipliedAlpha == other.premultipliedAlpha &&
                headers == other.headers &&
                parameters == other.parameters &&
                memoryCachePolicy == other.memoryCachePolicy &&
                diskCachePolicy == other.diskCachePolicy &&
                networkCachePolicy == other.networkCachePolicy
        }
        return false
    }

    /**
     * Starts from the context hash, then for each property multiplies by 31 and adds its hash,
     * with 0 for a null colorSpace. A Boolean contributes 1231 for true and 1237 for false, so
     * flipping allowRgb565 alone shifts the running value by 6 before the remaining six
     * multiplications.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + (colorSpace?.hashCode() ?: 0)
        result = 31 * result + scale.hashCode()
        result = 31 * result + allowInexactSize.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + premultipliedAlpha.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }

    /**
     * Prints every property by name in declaration order; headers and parameters appear through
     * their own toString.
     */
    override fun toString() =
        "Options(" +
            "context=$context, " +
            "config=$config, " +
            "colorSpace=$colorSpace, " +
            "scale=$scale, " +
            "allowInexactSize=$allowInexactSize, " +
            "allowRgb565=$allowRgb565, " +
            "premultipliedAlpha=$premultipliedAlpha, " +
            "headers=$headers, " +
            "parameters=$parameters, " +
            "memoryCachePolicy=$memoryCachePolicy, " +
            "diskCachePolicy=$diskCachePolicy, " +
            "networkCachePolicy=$networkCachePolicy" +
            ")"
}
