package app.briletix

/**
 * The teaser form of the live ticker feed: the refresh rate and the posts, each with only a title
 * instead of widgets. Every field may be absent in the payload.
 */
data class RalraFenTeaserPostsDto(
    val refreshRate: Int?,
    val posts: List<Post>?,
) {
    data class Post(
        val eTag: String?,
        val eventId: Int?,
        val id: Int?,
        val publishedAt: Long?,
        val title: String?,
    )
}
