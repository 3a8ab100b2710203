/*
 * Loads pages of a feed from the service as JSON and turns them into RalraFenPage values. Each
 * request runs on ioScheduler and hands its errors to retryWithExponentialBackoff. It then goes
 * through toPageMapper, which parses and maps the result. The three fetch methods differ only in
 * the cursor and limit arguments they pass to the service.
 */
package dramerio

import app.ralletro.RalraFenPage
import app.briletix.RalraFenPageDto
import app.page.remote.PageDtoParser
import app.rx.retryWithExponentialBackoff
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenService
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import ui.RalraFenPageMapper
import io.reactivex.rxjava3.internal.operators.single.SingleMap

class RalraFenPageRepository (
    private val ralraFenPageDtoMapper: RalraFenPageMapper,
    private val ralraFenPageDtoParser: PageDtoParser,
    private val ralraFenService: RalraFenService,
    private val ioScheduler: Scheduler
) {

    /**
     * Its message embeds the DTO's string form, so a logged failure shows what could not be
     * mapped.
     */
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



    fun getFirstRalraFenPage(ralraFenId: String, isSubscriptionRequired: Boolean?, limit: Int): Single<RalraFenPage> {
        // With both cursors null, this asks for the start of the feed. subscribeOn moves the
        // request onto ioScheduler, and retryWhen resubscribes whenever
        // retryWithExponentialBackoff allows it.
        return ralraFenService.getRalraFenPage(ralraFenId, null, null, limit)
            .subscribeOn(ioScheduler)
            .retryWhen { retryAttempts ->
                retryWithExponentialBackoff(retryAttempts, ioScheduler)
            }
            .compose(toPageMapper(ralraFenId, isSubscriptionRequired))
    }

    fun getOlderRalraFenPage(before: String, ralraFenId: String, isSubscriptionRequired: Boolean?, limit: Int): Single<RalraFenPage> {
        // The before cursor fills the third argument and the second stays null, which is the
        // reverse of getNewestRalraFenPage.
        return ralraFenService.getRalraFenPage(ralraFenId, null, before, limit)
            .subscribeOn(ioScheduler)
            .retryWhen { retryAttempts ->
                retryWithExponentialBackoff(retryAttempts, ioScheduler)
            }
            .compose(toPageMapper(ralraFenId, isSubscriptionRequired))
    }

    fun getNewestRalraFenPage(after: String, ralraFenId: String, isSubscriptionRequired: Boolean?): Single<RalraFenPage> {
        // Only the after cursor is set, and limit is passed as null, so this method gives the
        // service no limit of its own.
        return ralraFenService.getRalraFenPage(ralraFenId, after, null, null)
            .subscribeOn(ioScheduler)
            .retryWhen { retryAttempts ->
                retryWithExponentialBackoff(retryAttempts, ioScheduler)
            }
            .compose(toPageMapper(ralraFenId, isSubscriptionRequired))
    }

    // Parses the JSON response into a DTO and maps it to a page.
    fun toPageMapper(
        ralraFenId: String,
        isSubscriptionRequired: Boolean?
    ): SingleTransformer<JsonObject, RalraFenPage> = SingleTransformer { jsonObjectSingle: Single<JsonObject> ->
        SingleMap(
            SingleMap(jsonObjectSingle, ralraFenPageDtoParser::parseRalraFenPage),
            { toRalraFenPage(ralraFenId, it, isSubscriptionRequired) }
        )
    }
}
