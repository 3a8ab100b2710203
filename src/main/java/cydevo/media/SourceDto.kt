package cydevo.media

/**
 * One file variant, giving its bitrate, size, frame rate, dimensions, label and type, all of them
 * nullable.
 */
data class SourceDto(
    val bitrate: Int?,
    val file: String?,
    val fileSize: Int?,
    val frameRate: Int?,
    val height: Int?,
    val label: String?,
    val type: String?,
    val width: Int?
)
