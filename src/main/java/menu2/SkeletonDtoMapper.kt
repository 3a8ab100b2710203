/*
 * Builds the Skeleton from its DTO by passing the menu to MenuDtoMapper and mapping the Plus and
 * video parts here. Menu and video are required: when either comes out null, a message is logged
 * and the whole result is null.
 */
package menu2

import logging.Logger
import menu3.Skeleton
import skeleton2.SkeletonDto

class SkeletonDtoMapper(private val menuDtoMapper: MenuDtoMapper) {

    fun mapSkeleton(skeletonDto: SkeletonDto): Skeleton? = with(skeletonDto) {
        val ralbeDor = newsPlusDto?.let(::mapRalbeDor)
        val menu = menuDto?.let(menuDtoMapper::mapMenu)
        // Without a menu the skeleton is dropped, while a missing Plus section only leaves
        // ralbeDor null.
        if (menu == null) {
            Logger.logMessage("Unable to map SkeletonDto because unable to map menuModel")
            return@with null
        }
        val video = videoDto?.let(::mapVideo)
        if (video == null) {
            Logger.logMessage("Unable to map SkeletonDto because unable to map video")
            return@with null
        }
        Skeleton(ralbeDor, menu, video)
    }

    fun mapVideo(videoDto: SkeletonDto.VideoDto) = Skeleton.Video(videoDto.videoTypeThresholdInSeconds)

    /**
     * Missing values default to sharing off and a link generation amount of 10.
     */
    fun mapRalbeDor(ralbeDorDto: SkeletonDto.NewsPlusDto) = Skeleton.RalbeDor(
        ralbeDorDto.isPlusSharingLive ?: false,
        ralbeDorDto.plusSharingLinkGenerationAmount ?: 10
    )

}
