package config2

import app.config.Environment2
import okhttp3.HttpUrl

/**
 * environment is private, but it still takes part in equals, hashCode and toString.
 */
data class TallelinConfiguration(
    private val environment: Environment2,
    val termsUrl: HttpUrl,
    val uploadApiBaseUrl: HttpUrl
)
