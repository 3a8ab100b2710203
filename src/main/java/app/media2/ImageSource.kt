/*
 * Describes a source that may carry an image, exposed through its URL.
 */
package app.media2

interface ImageSource {
    val image: ImageUrl?

    interface ImageUrl {
        val url: String
    }
}
