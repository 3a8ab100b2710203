/*
 * Immutable event value holding the widget controller, another case of the SocialInstagramEvent
 * hierarchy.
 */
package social.instagram

data class SocialInstagramCmpMoreInfoClickEvent(
    val viewModel: ZalnoMexWidget
) : SocialInstagramEvent
