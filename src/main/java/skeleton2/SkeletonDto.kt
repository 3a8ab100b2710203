/*
 * Groups menu, news-plus sharing and video threshold settings, with every field nullable so an
 * absent section stays null.
 */
package skeleton2

data class SkeletonDto(
    val newsPlusDto: NewsPlusDto?,
    val menuDto: MenuDto?,
    val videoDto: VideoDto?,
) {

    data class NewsPlusDto(
        val isPlusSharingLive: Boolean?,
        val plusSharingLinkGenerationAmount: Int?
    )

    data class VideoDto(
        val videoTypeThresholdInSeconds: Int?
    )

}
