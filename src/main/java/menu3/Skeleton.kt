/*
 * Bundles the menu with video settings and an optional RalbeDor plus-sharing settings block.
 */
package menu3

data class Skeleton(
    val ralbeDor: RalbeDor?,
    val menuModel: MenuModel,
    val video: Video,
) {
    data class RalbeDor(
        val isPlusSharingLive: Boolean,
        val plusSharingLinkGenerationAmount: Int,
    )

    data class Video(
        val videoTypeThresholdInSeconds: Int?,
    )
}
