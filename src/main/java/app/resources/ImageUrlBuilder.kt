/*
 * Builds image URLs against a configured image API base URL. buildImageUrl passes absolute source
 * URLs through unchanged. Otherwise it appends the source path and adds query parameters: a
 * density bucket from DeviceInfoProvider, an optional ImageSize width, the model's crop rectangle
 * for the requested ratio, and the ratio itself.
 */
package app.resources

import app.crop.ImageModel
import app.extensions.toHttpUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlin.math.floor

class ImageUrlBuilder(
    private val deviceInformationProvider: DeviceInfoProvider,
    private val imageApiBaseUrl: String
) {

    private val pixelDensityBucket: Int
        get() {
            val density = floor(deviceInformationProvider.getDensity().toDouble()).toInt()
            // Floors the density and clamps it to 1..3: 2.625 gives 2, 0.75 floors to 0 and
            // becomes 1, and 4.0 gives 3.
            return if (1 <= density && density <= 3) density else if (density < 1) 1 else 3
        }

    enum class ImageSize(val value: Int) {
        LOGO_BIG(98),
        LOGO_MEDIUM(45),
        LOGO_SMALL(30),
        IMAGE_BIG(375),
        IMAGE_MEDIUM(300),
        IMAGE_SMALL(112),
        IMAGE_VERY_SMALL(24)
    }

    fun buildBaseUrl(path: String): HttpUrl = imageApiBaseUrl.toHttpUrl().addPathSegments(path.trim()).build()

    fun buildImageUrl(
        imageModel: ImageModel,
        ratio: ImageModel.AspectRatio,
        width: ImageSize?
    ): String {
        // Absolute URLs are returned unchanged
        if (imageModel.imageSrc.toHttpUrlOrNull() != null) {
            return imageModel.imageSrc
        }
        return imageApiBaseUrl.toHttpUrl().apply {
            addPathSegments(imageModel.imageSrc.trim())
            addQueryParameter("imdensity", pixelDensityBucket.toString())
            width?.let { addQueryParameter("imwidth", it.value.toString()) }
            // Crop fields are sent only when the model holds a crop for this ratio.
            imageModel.crops[ratio]?.let {
                addQueryParameter("height", it.imageHeight.toString())
                addQueryParameter("width", it.imageWidth.toString())
                addQueryParameter("x", it.imageX.toString())
                addQueryParameter("y", it.imageY.toString())
            }
            addQueryParameter("ratio", ratio.value)
        }.build().toString()
    }

    companion object ImageUrlBuilderCompanion
}
