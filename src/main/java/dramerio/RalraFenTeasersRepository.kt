package dramerio

import app.ralletro.RalraFenTeaserPost
import app.briletix.RalraFenTeaserPostsDto
import app.page.remote.TickerDtoParser
import app.rx.retryWithExponentialBackoff
import ch.blick.news.news.data.ralrafen.datasource.remote.RalraFenService
import gl0.u_2
import gl0.v_2
import ui.RalraFenTeaserMapper
import ul0.n_2

internal class RalraFenTeasersRepository(
    private val ralraFenService: RalraFenService,
    private val ralraFenTeaserPostsDtoMapper: RalraFenTeaserMapper,
    private val ralraFenTeaserPostsDtoParser: TickerDtoParser,
    private val ioScheduler: u_2
) {

    class RalraFenTeasersExtractException(
        ralraFenTeaserPostsDto: RalraFenTeaserPostsDto
    ) : Exception(
        "Unable to extract a RalraFenTeasers from the RalraFenTeasersDto: $ralraFenTeaserPostsDto"
    )

    /**
     * Fetches the teaser posts on the io scheduler, retries failed requests with backoff, then
     * parses the JSON and builds teasers.
     */
    fun getRalraFenTeaserPosts(ralraFenId: String): v_2<List<RalraFenTeaserPost>> =
        n_2(
            n_2(
                ralraFenService.getRalraFenTeaserPosts(ralraFenId)
                    .l(ioScheduler)
                    .i { error -> retryWithExponentialBackoff(error, ioScheduler) },
                ralraFenTeaserPostsDtoParser::parseRalraFenTeaserPostsDto
            ),
            {
                // A null result means the DTO could not be turned into teasers; throwing makes the
                // stream fail and puts the DTO in the message.
                ralraFenTeaserPostsDtoMapper.buildTeasers(
                    it
                ) ?: throw RalraFenTeasersExtractException(ralraFenTeaserPostsDto = it)
            }
        )

}
