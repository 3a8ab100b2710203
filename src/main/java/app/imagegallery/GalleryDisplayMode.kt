/*
 * Two ways a gallery can be displayed: fullscreen or inline.
 */
package app.imagegallery

enum class GalleryDisplayMode {
    FULLSCREEN,
    INLINE
}
