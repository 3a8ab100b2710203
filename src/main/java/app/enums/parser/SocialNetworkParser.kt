/*
 * Resolves a social network key to its SocialMediaType by exact, case-sensitive string match,
 * returning null when no key matches.
 */
package app.enums.parser

import author.social.SocialMediaType

class SocialNetworkParser {
    companion object

    /**
     * A null type falls through to the else branch and yields null, as does any difference in
     * case, such as "whatsappchannel" or "TikTok".
     */
    fun parseSocialNetwork(type: String?) =

        when (type) {
            "muckrack" -> SocialMediaType.MUCKRACK
            "facebook" -> SocialMediaType.FACEBOOK
            "instagram" -> SocialMediaType.INSTAGRAM
            "linkedin" -> SocialMediaType.LINKED_IN
            "crunchbase" -> SocialMediaType.CRUNCHBASE
            "mail" -> SocialMediaType.MAIL
            "twitter" -> SocialMediaType.TWITTER
            "bluesky" -> SocialMediaType.BLUESKY
            "tiktok" -> SocialMediaType.TIK_TOK
            "whatsappChannel" -> SocialMediaType.WHATSAPP_CHANNEL
            "threads" -> SocialMediaType.THREADS
            "youtube" -> SocialMediaType.YOUTUBE
            "xing" -> SocialMediaType.XING
            "buzzsumo" -> SocialMediaType.BUZZSUMO
            else -> null
        }
}
