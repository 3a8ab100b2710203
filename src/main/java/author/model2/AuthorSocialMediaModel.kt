/*
 * Pairs a social media link source with its platform type.
 */
package author.model2

import author.social.SocialMediaType

data class AuthorSocialMediaModel(
    val src: String,
    val type: SocialMediaType
)
