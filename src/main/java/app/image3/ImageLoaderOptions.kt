/*
 * Flags read by the image loader, each enabled unless overridden.
 */
package app.image3

data class ImageLoaderOptions(
    val addLastModifiedToFileCacheKey: Boolean = true,
    val launchInterceptorChainOnMainThread: Boolean = true,
    val networkObserverEnabled: Boolean = true
)
