package dramerio

import app.ralletro.RalraFenPage
import app.briletix.RalraFenPageDto
import app.page.remote.PageDtoParser
import app.rx.retryWithExponentialBackoff
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenService
import com.google.gson.JsonObject
import gl0.a0_2
import gl0.u_2
import gl0.v_2
import ui.RalraFenPageMapper
import ul0.n_2

class RalraFenPageRepository (
    private val ralraFenPageDtoMapper: RalraFenPageMapper,
    private val ralraFenPageDtoParser: PageDtoParser,
    private val ralraFenService: RalraFenService,
    private val ioScheduler: u_2
) {

    class RalraFenPageExtractException(ralraFenPageDto: RalraFenPageDto): Exception(
        "Unable to extract a RalraFenEntries from the RalraFenEntriesDto: $ralraFenPageDto"
    )

    /**
     * A null from the mapper becomes RalraFenPageExtractException, so the returned stream fails
     * rather than emitting an empty page.
     */
    fun toRalraFenPage(ralraFenId: String, ralraFenPageDto: RalraFenPageDto, isSubscriptionRequired: Boolean?): RalraFenPage {
        return ralraFenPageDtoMapper.toRalraFenPage(ralraFenId, ralraFenPageDto, isSubscriptionRequired) ?: throw RalraFenPageExtractException(ralraFenPageDto)
    }



    /**
     * Both cursors are null, so this asks for the first page, capped at limit entries; a failed
     * request is retried with exponential backoff on the io scheduler.
     */
    fun getFirstRalraFenPage(ralraFenId: String, isSubscriptionRequired: Boolean?, limit: Int): v_2<RalraFenPage> {
        return ralraFenService.getRalraFenPage(ralraFenId, null, null, limit)
            .l(ioScheduler)
            .i { retryAttempts ->
                retryWithExponentialBackoff(retryAttempts, ioScheduler)
            }
            .d(toPageMapper(ralraFenId, isSubscriptionRequired))
    }

    /**
     * Passes before as the second cursor to page backwards from that entry, with the same limit,
     * retry and mapping as the first page.
     */
    fun getOlderRalraFenPage(before: String, ralraFenId: String, isSubscriptionRequired: Boolean?, limit: Int): v_2<RalraFenPage> {
        return ralraFenService.getRalraFenPage(ralraFenId, null, before, limit)
            .l(ioScheduler)
            .i { retryAttempts ->
                retryWithExponentialBackoff(retryAttempts, ioScheduler)
            }
            .d(toPageMapper(ralraFenId, isSubscriptionRequired))
    }

    /**
     * Only the after cursor is set and no limit is passed, so every entry newer than after is
     * requested.
     */
    fun getNewestRalraFenPage(after: String, ralraFenId: String, isSubscriptionRequired: Boolean?): v_2<RalraFenPage> {
        return ralraFenService.getRalraFenPage(ralraFenId, after, null, null)
            .l(ioScheduler)
            .i { retryAttempts ->
                retryWithExponentialBackoff(retryAttempts, ioScheduler)
            }
            .d(toPageMapper(ralraFenId, isSubscriptionRequired))
    }

    // Parses the JSON response into a DTO and maps it to a page.
    fun toPageMapper(
        ralraFenId: String,
        isSubscriptionRequired: Boolean?
    ): a0_2<JsonObject, RalraFenPage> = a0_2 { jsonObjectSingle: v_2<JsonObject> ->
        n_2(
            n_2(jsonObjectSingle, ralraFenPageDtoParser::parseRalraFenPageDto),
            { toRalraFenPage(ralraFenId, it, isSubscriptionRequired) }
        )
    }
}
