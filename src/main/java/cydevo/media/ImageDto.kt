/*
 * One image reference, giving its source, type and width, where every field may be null.
 */
package cydevo.media

data class ImageDto(
    val src: String?,
    val type: String?,
    val width: Int?
)
