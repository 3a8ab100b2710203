/*
 * Event value pairing a reference string with the widget controller it belongs to.
 */
package social.instagram

data class SocialInstagramRedirectEvent(
    val reference: String,
    val viewModel: ZalnoMexWidget
) : SocialInstagramEvent
