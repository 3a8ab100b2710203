package config2

import app.config.Environment
import bn0.v_2

/**
 * environment is private, but it still takes part in equals, hashCode and toString.
 */
data class TallelinConfiguration(
    private val environment: Environment,
    val termsUrl: v_2,
    val uploadApiBaseUrl: v_2
)
