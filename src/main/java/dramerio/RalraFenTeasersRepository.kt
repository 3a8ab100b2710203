/*
 * Loads a feed's teaser posts. The service call runs on ioScheduler with retries from
 * retryWithExponentialBackoff, the response is parsed into a DTO, and that DTO is then built into
 * a list of posts.
 */
package dramerio

import app.ralletro.RalraFenTeaserPost
import app.briletix.RalraFenTeaserPostsDto
import app.page.remote.TickerDtoParser
import app.rx.retryWithExponentialBackoff
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenService
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import ui.RalraFenTeaserMapper
import io.reactivex.rxjava3.internal.operators.single.SingleMap

internal class RalraFenTeasersRepository(
    private val ralraFenService: RalraFenService,
    private val ralraFenTeaserPostsDtoMapper: RalraFenTeaserMapper,
    private val ralraFenTeaserPostsDtoParser: TickerDtoParser,
    private val ioScheduler: Scheduler
) {

    /**
     * Carries the DTO's string form in its message for diagnosis.
     */
    class RalraFenTeasersExtractException(
        ralraFenTeaserPostsDto: RalraFenTeaserPostsDto
    ) : Exception(
        "Unable to extract a RalraFenTeasers from the RalraFenTeasersDto: $ralraFenTeaserPostsDto"
    )

    /**
     * The inner SingleMap parses and the outer one builds, so the mapper always receives a parsed
     * DTO.
     */
    fun getRalraFenTeaserPosts(ralraFenId: String): Single<List<RalraFenTeaserPost>> =
        SingleMap(
            SingleMap(
                ralraFenService.getRalraFenTeaserPosts(ralraFenId)
                    .subscribeOn(ioScheduler)
                    .retryWhen { error -> retryWithExponentialBackoff(error, ioScheduler) },
                ralraFenTeaserPostsDtoParser::parseTeaserPosts
            ),
            {
                // A null from buildTeasers is thrown inside the map and reaches subscribers as an
                // error, while an empty list still counts as success.
                ralraFenTeaserPostsDtoMapper.buildTeasers(
                    it
                ) ?: throw RalraFenTeasersExtractException(ralraFenTeaserPostsDto = it)
            }
        )

}
