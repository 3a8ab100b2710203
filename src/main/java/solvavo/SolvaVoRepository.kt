/*
 * Fetches recommendation, most-commented and most-read teaser data from SolvaVoService and turns
 * the JSON into DTOs through TeaserListParser. Each call subscribes on the injected IO scheduler
 * and retries failures with the exponential-backoff helper on that same scheduler. Parsing happens
 * only after that, so a parse error is passed on and not retried. The Language given to the
 * constructor is sent as a site key with recommendation and most-read requests.
 */
package solvavo

import ch.blick.news.news.data.solvaVo.datasource.remote.SolvaVoService
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.teaser.TeaserStandardVerticalDto
import app.rx.retryWithExponentialBackoff
import dto.SolvaVoDto
import teasers.TeaserListParser
import app.config.Language

class SolvaVoRepository(
    private val solvaVoDtoParser: TeaserListParser,
    private val solvaVoService: SolvaVoService,
    private val ioScheduler: Scheduler,
    private val language: Language
) {

    fun fetchSolvaVo(
        articleId: String,
        shouldIncludeVideoRecommendations: Boolean
    ): Single<SolvaVoDto> {
        // The response is parsed as a whole teaser page rather than as a vertical teaser list.
        // shouldIncludeVideoRecommendations is passed to the service unchanged.
        return solvaVoService.getRecommendations(
            articleId,
            "android",
            toLanguageKey(language),
            shouldIncludeVideoRecommendations
        )
            .subscribeOn(ioScheduler)
            .retryWhen { it.retryWithExponentialBackoff(scheduler = ioScheduler) }
            .map(solvaVoDtoParser::parseTeaserPage)
    }

    fun fetchMostCommentedItems(): Single<List<TeaserStandardVerticalDto>> {
        return solvaVoService.getMostCommentedItems()
            .subscribeOn(ioScheduler)
            .retryWhen { it.retryWithExponentialBackoff(scheduler = ioScheduler) }
            .map(::parseTeaserStandardVerticalDtos)
    }

    fun fetchMostReadItems(
        articleId: String
    ): Single<List<TeaserStandardVerticalDto>> {
        return solvaVoService.getMostReadItems(
            articleId,
            toLanguageKey(language)
        )
            .subscribeOn(ioScheduler)
            .retryWhen { it.retryWithExponentialBackoff(scheduler = ioScheduler) }
            .map(::parseTeaserStandardVerticalDtos)
    }

    /**
     * This when is used as an expression, so it must cover every Language. Adding a Language value
     * means adding its key here before the code compiles.
     */
    fun toLanguageKey(language: Language) = when (language) {
        Language.GERMAN -> "blick"
        Language.FRENCH -> "romandie"
    }

    /**
     * A null result from the parser becomes an empty list, so callers always receive a non-null
     * list.
     */
    fun parseTeaserStandardVerticalDtos(jsonObject: JsonObject): List<TeaserStandardVerticalDto> {
        return solvaVoDtoParser.parseVerticalTeasers(jsonObject).orEmpty()
    }

    companion object
}
