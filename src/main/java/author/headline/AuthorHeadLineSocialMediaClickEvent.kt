/*
 * Carries the tapped social media type and the view model it came from.
 */
package author.headline

import author.social.SocialMediaType

data class AuthorHeadLineSocialMediaClickEvent(
    val clickedType: SocialMediaType,
    val viewModel: AuthorHeadLineViewModel,
) : AuthorHeadLineEvent
