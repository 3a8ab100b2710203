/*
 * Holds the URL of a navigation request as a string.
 */
package app.evleto

internal data class RedirectEvent(
        val reference: String
)
