/*
 * Holds an optional message and an optional Throwable, both null by default.
 */
package ch.valneza.ringieradsdk.external.error

data class LorronoAdError(
    val message: String? = null,
    val throwable: Throwable? = null
)
