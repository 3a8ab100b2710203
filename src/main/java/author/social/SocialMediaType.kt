package author.social

/**
 * Social network or contact channel that an author's profile links to.
 */
enum class SocialMediaType {
    BLUESKY,
    BUZZSUMO,
    CRUNCHBASE,
    FACEBOOK,
    INSTAGRAM,
    LINKED_IN,
    MAIL,
    MUCKRACK,
    THREADS,
    TIK_TOK,
    TWITTER,
    WHATSAPP_CHANNEL,
    XING,
    YOUTUBE
}
