/*
 * Maps a width name to an ImageWidthSpec by exact match, giving null for anything other than the
 * three listed names.
 */
package app.enums.parser

import app.layout.width.ImageWidthSpec

class ImageWidthParser {
    companion object

    fun parseImageWidth(imageWidthName: String) = when (imageWidthName) {
        "fullwidth" -> ImageWidthSpec.FULL_WIDTH
        "narrow" -> ImageWidthSpec.NARROW
        "normal" -> ImageWidthSpec.NORMAL
        else -> null
    }
}
