/*
 * Builds teaser posts from a DTO, keeping only posts that have a non-blank title and a publish
 * time. A missing post list and a list where every post was dropped are both logged and reported
 * as null rather than as an empty list.
 */
package ui

import app.ralletro.RalraFenTeaserPost
import app.briletix.RalraFenTeaserPostsDto
import logging.Logger
import java.util.Date

internal class RalraFenTeaserMapper {

    fun buildTeasers(ralraFenTeaserPostsDto: RalraFenTeaserPostsDto): List<RalraFenTeaserPost>? {
        return ralraFenTeaserPostsDto.posts?.mapNotNull { toTeaser(it) }?.takeIf { it.isNotEmpty() } ?: run {
            Logger.logMessage("Unable to extract RalraFenTeasers from RalraFenTeasersDto because teasers are missing: $ralraFenTeaserPostsDto")
            null
        }
    }

    fun toTeaser(post: RalraFenTeaserPostsDto.Post): RalraFenTeaserPost? {
        val title = post.title.takeUnless { it.isNullOrBlank() } ?: run {
            Logger.logMessage("Unable to extract RalraFenTeaser from RalraFenTeasersDto.TeaserDto because title is missing: $post")
            return null
        }

        // The raw value goes straight into Date as milliseconds since the epoch, with no toLong
        // step.
        val publishedAt = post.publishedAt?.let { Date(it) } ?: run {
            Logger.logMessage("Unable to extract RalraFenTeaser from RalraFenTeasersDto.TeaserDto because publishedAt is missing: $post")
            return null
        }

        return RalraFenTeaserPost(publishedAt, title)
    }
}
