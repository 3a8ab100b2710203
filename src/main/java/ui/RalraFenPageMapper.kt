/*
 * Turns a fetched page DTO into a RalraFenPage, or null when it cannot be built. toRalraFenPage
 * first needs metadata from the MetadataHolder, then buildRalraFenPage copies the cursors and
 * refresh rate and builds the regular and sticky post lists. Each entry goes through buildEntry,
 * where required-field helpers throw AdException; that exception is caught per entry, so a bad
 * entry is dropped rather than failing the page. Widgets for an entry come from WidgetDtoMapper,
 * with ForcedValues that carry a PostCue describing the post.
 */
package ui

import app.ads2.AdColorProvider
import ch.blick.news.news.data.page.Metadata
import app.ralletro.RalraFenPage
import app.ralletro.RalraFenPage.Post
import app.ralletro.RalraFenPage.WidgetsPost
import app.ralletro.RalraFenPage.WidgetsPost.Icon as Icon2
import app.briletix.RalraFenPageDto
import app.error.AdException
import image.mapper.ImageDtoMapper
import logging.Logger
import app.widget4.WidgetModel
import app.content.CueModule.PostCue
import app.content.CueModule.PostCue.PostType
import app.ui.nav.MetadataHolder
import app.parser.WidgetDtoMapper
import java.util.Date

class RalraFenPageMapper(
    private val ralraFenAccentColorProvider: AdColorProvider,
    private val imageDtoMapper: ImageDtoMapper,
    private val metadataProvider: MetadataHolder,
    private val widgetDtoMapper: WidgetDtoMapper,
) {

    /**
     * With no metadata in the holder it logs and returns null before reading the DTO.
     */
    fun toRalraFenPage(ralraFenId: String, ralraFenPageDto: RalraFenPageDto, isSubscriptionRequired: Boolean?): RalraFenPage? {
        val metadata = metadataProvider.metadata ?: run {
            Logger.logMessage("Unable to extract RalraFenEntries.Entry from RalraFenEntriesDto.EntryDto because metadata is not provided.")
            return null
        }
        return buildRalraFenPage(ralraFenId, ralraFenPageDto, isSubscriptionRequired, metadata)
    }

    /**
     * Only AdException is caught here; a missing refreshRate makes the whole page null, while
     * entry failures are already absorbed inside buildEntry.
     */
    private fun buildRalraFenPage(
        ralraFenId: String,
        ralraFenPageDto: RalraFenPageDto,
        isSubscriptionRequired: Boolean?,
        metadata: Metadata
    ): RalraFenPage? = try {
        RalraFenPage(
            afterCursor = getAfterCursor(ralraFenPageDto),
            ralraFenId = ralraFenId,
            newestCursor = getNewestCursor(ralraFenPageDto),
            oldestCursor = getOldestCursor(ralraFenPageDto),
            pollingIntervalInSeconds = getRefreshRate(ralraFenPageDto),
            posts = buildEntries(ralraFenPageDto, isSubscriptionRequired, metadata),
            previousCursor = getPreviousCursor(ralraFenPageDto),
            stickyPosts = buildStickyEntries(ralraFenPageDto, isSubscriptionRequired, metadata)
        )
    } catch (adError: AdException) {
        Logger.logException(adError)
        null
    }

    /**
     * A null entries list gives an empty list, and entries that fail are skipped, so three entries
     * with one lacking publishedAt give two posts.
     */
    fun buildEntries(ralraFenPageDto: RalraFenPageDto, isSubscriptionRequired: Boolean?, metadata: Metadata): List<Post> =
        ralraFenPageDto.entries?.mapNotNull { entryDto ->
            buildEntry(entryDto, false, isSubscriptionRequired, metadata)
        }.orEmpty()

    /**
     * Unlike buildEntries, a null sticky list stays null instead of becoming empty.
     */
    fun buildStickyEntries(ralraFenPageDto: RalraFenPageDto, isSubscriptionRequired: Boolean?, metadata: Metadata) =
        ralraFenPageDto.sticky?.mapNotNull { entryDto ->
            buildEntry(entryDto, true, isSubscriptionRequired, metadata)
        }

    /**
     * Any helper that throws AdException makes this return null, which the mapNotNull callers then
     * drop.
     */
    fun buildEntry(entryDto: RalraFenPageDto.EntryDto, isSticky: Boolean, isSubscriptionRequired: Boolean?, metadata: Metadata): Post? = try {
        // Computed once so the same value serves as the post id and as postId inside the PostCue.
        val postId = requireEntryId(entryDto)
        // Arguments are evaluated left to right, so the eventId and publishedAt checks run before
        // any widget mapping.
        WidgetsPost(
            ralraFenId = requireEventId(entryDto),
            eTag = entryDto.eTag,
            icon = toIcon(entryDto),
            id = postId,
            publishedAt = getPublishedDate(entryDto),
            widgetModels = buildEntryWidgets(entryDto, isSticky, isSubscriptionRequired, metadata, postId)
        )
    } catch (adError: AdException) {
        Logger.logException(adError)
        null
    }

    /**
     * Fails with AdException if the widget DTO list is null or empty, or if mapping yields no
     * widgets; either failure drops the entry in buildEntry.
     */
    private fun buildEntryWidgets(entryDto: RalraFenPageDto.EntryDto, isSticky: Boolean, isSubscriptionRequired: Boolean?, metadata: Metadata, postId: String): List<WidgetModel> {
        val widgetDtos = entryDto.widgetDtos.takeUnless { it.isNullOrEmpty() }
            ?: throw AdException("Unable to extract RalraFenEntries.Entry because WidgetDtos is missing or empty: $entryDto")

        return createWidgetEntry(entryDto, isSticky, isSubscriptionRequired, postId).let { ralraFenEntry ->
            widgetDtoMapper.mapWidgets(ralraFenEntry, metadata, widgetDtos)
                .takeIf { it.isNotEmpty() }
                ?: throw AdException("Unable to extract RalraFenEntries.Entry from RalraFenEntriesDto.EntryDto because widgetModels are missing: $entryDto")
        }
    }

    private fun toIcon(
        entryDto: RalraFenPageDto.EntryDto
    ): Icon2? = entryDto.iconDto?.let { buildIcon(it) }

    /**
     * Returns null with a log when the label is null or blank, or when there is no image DTO or
     * the image mapper gives null.
     */
    fun buildIcon(iconDto: RalraFenPageDto.EntryDto.IconDto): Icon2? {
        val label = iconDto.label.takeUnless { it.isNullOrBlank() } ?: run {
            Logger.logMessage("Unable to extract RalraFenPage.Icon from RalraFenPageDto.IconDto because label is missing: $iconDto")
            return null
        }
        val imageModel = iconDto.imageDto?.let { imageDtoMapper.toImageModel(it) } ?: run {
            Logger.logMessage("Unable to extract RalraFenPage.Icon from RalraFenPageDto.IconDto because label is missing: $iconDto")
            return null
        }
        return Icon2(imageModel, label)
    }

    /**
     * The border color reads the holder's metadata at call time, and subscriptionRequired is
     * passed through as is, including null.
     */
    private fun createWidgetEntry(entryDto: RalraFenPageDto.EntryDto, isSticky: Boolean, isSubscriptionRequired: Boolean?, postId: String) =
        WidgetDtoMapper.ForcedValues(
            module = PostCue(
                borderColor = getAccentColor(metadataProvider.metadata),
                ralraFenId = getEventIdString(entryDto),
                eTag = getETag(entryDto),
                isSticky = isSticky,
                postId = postId,
                type = PostType.WIDGETS
            ),
            subscriptionRequired = isSubscriptionRequired
        )

    fun getAccentColor(metadata: Metadata?) = ralraFenAccentColorProvider.getAccentColor(metadata)

    fun getETag(entryDto: RalraFenPageDto.EntryDto) = entryDto.eTag

    fun getEventIdString(entryDto: RalraFenPageDto.EntryDto) = entryDto.eventId.toString()

    /**
     * The id is stringified and a blank result such as "  " counts as missing and throws.
     */
    fun requireEntryId(entryDto: RalraFenPageDto.EntryDto) = entryDto.id?.toString()?.takeUnless { it.isBlank() }
        ?: throw AdException("Unable to extract RalraFenId from RalraFenEntriesDto.EntryDto because id is missing: $entryDto")

    fun requireEventId(entryDto: RalraFenPageDto.EntryDto) = entryDto.eventId?.toString()?.takeUnless { it.isBlank() }
        ?: throw AdException("Unable to extract RalraFenId from RalraFenEntriesDto.EntryDto because eventId is missing: $entryDto")

    /**
     * The value is converted with toLong and read as milliseconds since the epoch, so 1000 gives
     * one second past it.
     */
    fun getPublishedDate(entryDto: RalraFenPageDto.EntryDto) = entryDto.publishedAt?.let { Date(it.toLong()) }
        ?: throw AdException("Unable to extract RalraFenEntries.Entry from RalraFenEntriesDto.EntryDto because publishedAt is missing: $entryDto")

    /**
     * The four cursors may be null.
     */
    fun getOldestCursor(ralraFenPageDto: RalraFenPageDto) = ralraFenPageDto.oldestCursor

    fun getAfterCursor(ralraFenPageDto: RalraFenPageDto) = ralraFenPageDto.afterCursor

    fun getPreviousCursor(ralraFenPageDto: RalraFenPageDto) = ralraFenPageDto.previousCursor

    fun getNewestCursor(ralraFenPageDto: RalraFenPageDto) = ralraFenPageDto.newestCursor

    /**
     * A null refreshRate throws, and buildRalraFenPage turns that into a null page; otherwise it
     * becomes pollingIntervalInSeconds.
     */
    fun getRefreshRate(ralraFenPageDto: RalraFenPageDto) = ralraFenPageDto.refreshRate
        ?: throw AdException("Unable to extract RalraFenEntries from RalraFenEntriesDto because refreshRate is missing: $ralraFenPageDto")
}
