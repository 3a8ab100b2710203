/*
 * Builds the widget list for a video playlist: one title item followed by five placeholder items,
 * all sharing one PlaylistSection and the DTO's subscription flag. The helpers signal a missing
 * path or page id with AdException, and createPlaylistItems turns that into a logged null.
 */
package app.video.mapping

import app.content.Section
import app.error.AdException
import app.widget4.WidgetModel
import logging.Logger
import ch.blick.news.news.data.page.Metadata
import video.playlist.VideoPlaylistTitleModel
import video.VideoPlaylistDto
import videoplaylist2.VideoPlaylistPlaceholderModel

internal class VideoPlaylistMapper {

    /* private functions */
    private fun createPlaylistSection(videoPlaylistPath: String): Section.PlaylistSection = Section.PlaylistSection(
        path = videoPlaylistPath,
        title = null,
    )

    /* internal functions */
    @Throws(AdException::class)
    internal fun getPlaylistPath(videoPlaylistDto: VideoPlaylistDto): String {
        // A blank path counts as missing, and one trailing slash is stripped, so "/videos/"
        // becomes "/videos".
        return videoPlaylistDto.playlistPath.takeUnless { playlistPath ->
            playlistPath.isNullOrBlank()
        }?.removeSuffix("/") ?: run {
            throw AdException("Unable to extract VideoPlaylistTitleModel from VideoPlaylistDto because playlistPath is missing: $videoPlaylistDto")
        }
    }

    @Throws(AdException::class)
    internal fun getPlaylistTitleId(metadata: Metadata): String {
        // The page id becomes the title's playing id; a null or blank id throws.
        return metadata.id.takeUnless { playingId ->
            playingId.isNullOrBlank()
        } ?: throw AdException("Unable to extract VideoPlaylistTitleModel from VideoPlaylistDto because id of the page is missing: $metadata")
    }

    internal fun getPlaylistSubscriptionRequired(videoPlaylistDto: VideoPlaylistDto): Boolean? = videoPlaylistDto.isSubscriptionRequired

    internal fun createPlaylistItems(
        metadata: Metadata,
        videoPlaylistDto: VideoPlaylistDto,
    ): List<WidgetModel>? {
        return try {
            // The path is checked first, so a DTO without a path fails before the page id is
            // looked at.
            val playlistPath = getPlaylistPath(videoPlaylistDto)
            val playlistSection = createPlaylistSection(playlistPath) // for both VideoPlaylistTitleModel and VideoPlaylistPlaceholderModel
            val playlistSubscriptionRequired = getPlaylistSubscriptionRequired(videoPlaylistDto) // for both VideoPlaylistTitleModel and VideoPlaylistPlaceholderModel
            val playlistItems = mutableListOf<WidgetModel>()

            // build VideoPlaylistTitleModel
            playlistItems.add(
                VideoPlaylistTitleModel(
                    block = playlistSection,
                    isPlayingId = getPlaylistTitleId(metadata),
                    isSubscriptionRequired = playlistSubscriptionRequired,
                    playlistPath = playlistPath,
                )
            )

            // build multiple VideoPlaylistPlaceholderModels
            repeat(5) {
                // Five placeholders plus the title make six items in every successful result.
                playlistItems.add(
                    VideoPlaylistPlaceholderModel(
                        block = playlistSection,
                        isSubscriptionRequired = playlistSubscriptionRequired,
                    )
                )
            }

            playlistItems
        } catch (adException: AdException) {
            // Any AdException from the helpers is logged and the whole list becomes null, never a
            // partial list.
            Logger.error(adException)

            null
        }
    }

    /* companion object */
    companion object
}
