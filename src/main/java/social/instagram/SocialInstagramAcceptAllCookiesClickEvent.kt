/*
 * Immutable event value holding the widget controller, one case of the sealed SocialInstagramEvent
 * hierarchy.
 */
package social.instagram

data class SocialInstagramAcceptAllCookiesClickEvent(
    val viewModel: ZalnoMexWidget
) : SocialInstagramEvent
