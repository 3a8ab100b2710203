/*
 * Declares two display modes, FULLSCREEN and INLINE, with no extra data or behavior.
 */
package image.widget

enum class ImageDisplayMode {
    FULLSCREEN,
    INLINE
}
