package app.imagesource

import buildinfo.Configuration
import app.media2.ImageSource

class ConfigurationImageProvider(
    private val configuration: Configuration
) {
    // A new image url wrapper is created on every request
    private fun createImageUrl(): ImageSource.ImageUrl {
        // Each call builds a new wrapper, but the url is read from the configuration at the moment
        // getUrl runs, not when the wrapper is made.
        return object : ImageSource.ImageUrl {
            override fun getUrl(): String {
                return configuration.url.getUrl()
            }
        }
    }

    fun createImageProvider(): ImageSource {
        return object : ImageSource {
            override fun getImage(): ImageSource.ImageUrl {
                return createImageUrl()
            }
        }
    }
}
