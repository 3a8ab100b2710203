/*
 * Loads one page of search results from SearchRemoteService on ioScheduler, with the publisher
 * chosen from the configured language and a fixed page size of ten. The response is retried with
 * exponential backoff, then parsed and mapped into a SearchPage. A mapper that returns null
 * becomes an UnmappableSearchPageException, delivered as the Single's error.
 */
package search.paging

import app.config.Language
import app.rx.retryWithExponentialBackoff
import app.search.SearchPageDto
import app.search2.SearchPage
import app.ui.nav.AppComponents
import ch.blick.news.news.search.data.datasource.remote.SearchRemoteService
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import search2.SearchPageDtoMapper
import teaser.page.SearchPageDtoParser

class SearchPageLoader(
    private val ioScheduler: Scheduler,
    private val newsConfiguration: AppComponents,
    private val searchPageDtoMapper: SearchPageDtoMapper,
    private val searchPageDtoParser: SearchPageDtoParser,
    private val searchRemoteService: SearchRemoteService
) {

    fun getSearchPage(pageNumber: Int, query: String): Single<SearchPage> {
        val call = searchRemoteService.search(
            query = query,
            page = pageNumber,
            publisher = siteFor(newsConfiguration.language),
            size = PAGE_SIZE
        )
        // The retry sits before parse and map, so only the remote call is retried; parse or
        // mapping failures go straight to the subscriber.
        return call.subscribeOn(ioScheduler)
            .retryWhen { retryWithExponentialBackoff(it, ioScheduler) }
            .map(searchPageDtoParser::parse)
            .map { searchPageDto: SearchPageDto -> mapToSearchPage(searchPageDto) }
    }

    /**
     * The when has no else branch, so it must cover every Language value, and any new value needs
     * a branch here.
     */
    private fun siteFor(language: Language) = when (language) {
        Language.FRENCH -> "romandie"
        Language.GERMAN -> "blick"
    }

    fun mapToSearchPage(searchPageDto: SearchPageDto): SearchPage {
        return searchPageDtoMapper.map(searchPageDto)
            ?: throw UnmappableSearchPageException(searchPageDto)
    }

    class UnmappableSearchPageException(searchPageDto: SearchPageDto) :
        Exception("Unable to extract a searchResult from the SearchPageDto: $searchPageDto")

    companion object {
        private const val PAGE_SIZE = 10
    }
}
