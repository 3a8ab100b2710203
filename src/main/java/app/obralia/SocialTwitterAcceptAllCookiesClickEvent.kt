/*
 * Event whose only value is the controller, private yet counted in equality.
 */
package app.obralia

data class SocialTwitterAcceptAllCookiesClickEvent(
    private val viewModel: ObraLia
) : SocialTwitterEvent
