package app.imagesource

import buildinfo.Configuration
import app.media2.ImageSource

class ConfigurationImageProvider(
    private val configuration: Configuration
) {
    // A new image url wrapper is created on every request
    private fun createImageUrl(): ImageSource.ImageUrl {
        // Each call builds a new wrapper, but the url is read from the configuration at the moment
        // url is read, not when the wrapper is made.
        return object : ImageSource.ImageUrl {
            override val url: String
                get() = configuration.url.imageApiBaseUrl
        }
    }

    fun createImageProvider(): ImageSource {
        return object : ImageSource {
            override val image: ImageSource.ImageUrl
                get() = createImageUrl()
        }
    }
}
