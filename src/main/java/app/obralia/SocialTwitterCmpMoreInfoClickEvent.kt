/*
 * Payload-free event holding just the controller, which takes part in data-class equality.
 */
package app.obralia

data class SocialTwitterCmpMoreInfoClickEvent(
    private val viewModel: ObraLia
) : SocialTwitterEvent
