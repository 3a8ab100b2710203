/*
 * Three fixed width categories for images: full width, narrow and normal.
 */
package app.layout.width

enum class ImageWidthSpec { FULL_WIDTH, NARROW, NORMAL }
