/*
 * Event pairing a public reference string with the private controller, both compared for equality.
 */
package app.obralia

data class SocialTwitterRedirectEvent(
    val reference: String,
    private val viewModel: ObraLia
) : SocialTwitterEvent
