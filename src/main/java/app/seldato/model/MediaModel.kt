package app.seldato.model

/**
 * Defines properties providing more information about the listed media asset.
 *
 * @property captionsUrl The location of the captions
 * @property duration The duration of the media.
 * @property fileUrl The location of the video file
 * @property imageUrl The location of the poster
 * @property metadataUrl The location of metadata related to the media file.
 * @property title The title of the media file.
 * @property videoId The unique identifier for the video.
 * @property videoPreviewUrl The location of a preview of the video.
 */
data class MediaModel(
    val captionsUrl: okhttp3.HttpUrl?,
    val duration: Int,
    val fileUrl: String,
    val imageUrl: String?,
    val metadataUrl: okhttp3.HttpUrl?,
    val title: String?,
    val videoId: String?,
    val videoPreviewUrl: String?
)
