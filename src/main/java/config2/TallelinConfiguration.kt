/*
 * Holds the terms link and upload API base address for one environment.
 */
package config2

import okhttp3.HttpUrl
import app.config.Environment

data class TallelinConfiguration(
    private val environment: Environment,
    val termsUrl: HttpUrl,
    val uploadApiBaseUrl: HttpUrl
)
