/*
 * Loads a page as a Page model through a reactive chain. A path and page index become a normalized
 * path, the page JSON is fetched from NewsService on the IO scheduler with exponential-backoff
 * retries, one 301 redirect is followed, and the JSON is parsed to a PageDto and mapped to a Page.
 * Error HTTP responses, a null body, a redirect without a location and a DTO that maps to null
 * each end the returned Single with an error.
 */
package news.pages

import androidx.annotation.VisibleForTesting
import app.extensions.getIntegerMember
import app.extensions.getStringMember
import app.extensions.toHttpUrlOrNull
import app.metadata2.PageMapper
import app.page.Page
import app.page.dto.PageDtoParser
import app.rx.retryWithExponentialBackoff
import app.text.LocalePathFilter
import ch.blick.news.news.data.NewsService
import com.google.gson.JsonObject
import app.ui.nav.AppComponents
import errors.PageNotFoundException
import page.dto.PageDto
import retrofit2.Response

class PageRepository(
    private val ioScheduler: io.reactivex.rxjava3.core.Scheduler,
    private val newsConfiguration: AppComponents,
    private val newsService: NewsService,
    private val pageDtoMapper: PageMapper,
    private val pageDtoParser: PageDtoParser,
    private val pathNormalizer: LocalePathFilter
) {

    fun getPage(
        forceRefresh: Boolean,
        pageIndex: Int,
        path: String
    ): io.reactivex.rxjava3.core.Single<Page> {
        // Path resolution runs inside a callable, so it happens once per subscription, and
        // anything it throws becomes an error of the Single instead of reaching the caller.
        return io.reactivex.rxjava3.internal.operators.single.SingleFlatMap<String, Page>(
            io.reactivex.rxjava3.internal.operators.single.SingleFromCallable<String> {
                resolvePagePath(pageIndex, path)
            }
        ) { filteredPath: String ->
            fetchPage(forceRefresh = forceRefresh, path = filteredPath)
        }
    }

    fun fetchPage(
        forceRefresh: Boolean,
        path: String
    ): io.reactivex.rxjava3.core.Single<Page> {
        return io.reactivex.rxjava3.internal.operators.single.SingleMap<PageDto, Page>(
            getPageDto(
                forceRefresh = forceRefresh,
                path = path
            ),
            ::mapToPage
        )
    }

    fun mapToPage(pageDto: PageDto): Page {
        // A null mapping result fails the Single with PageExtractionException, whose message
        // includes the DTO.
        return pageDtoMapper.map(pageDto) ?: throw PageExtractionException(pageDto)
    }

    fun getPageDto(
        forceRefresh: Boolean,
        path: String
    ): io.reactivex.rxjava3.core.Single<PageDto> {

        return io.reactivex.rxjava3.internal.operators.single.SingleMap<JsonObject, PageDto>(
            getPageJsonObject(
                forceRefresh = forceRefresh,
                path = path
            ),
            ::parsePageDto
        )

    }

    @VisibleForTesting
    fun getPageJsonObject(
        forceRefresh: Boolean,
        path: String
    ): io.reactivex.rxjava3.core.Single<JsonObject> {

        return io.reactivex.rxjava3.internal.operators.single.SingleFlatMap<JsonObject, JsonObject>(
            fetchPageJson(
                forceRefresh = forceRefresh,
                path = path
            )
        ) { pageJson: JsonObject ->
            if (isRedirect(pageJson)) {
                val redirectPath = resolveRedirectPath(pageJson)
                fetchPageJson(forceRefresh = forceRefresh, path = redirectPath)
            } else {
                io.reactivex.rxjava3.core.Single.just(pageJson)
            }
        }

    }

    fun resolvePagePath(pageIndex: Int, path: String): String {

        val url: okhttp3.HttpUrl? = buildPageUrl(
            pageIndex = pageIndex,
            path = path
        )

        val resolvedUrl: String = url?.encodedPath ?: path

        return normalizePath(
            path = resolvedUrl
        )
    }

    /**
     * Locale stripping runs first, then one trailing slash is removed, so "/news/" becomes "/news"
     * and "/" becomes an empty string.
     */
    fun normalizePath(path: String): String {
        val strippedLocalePath = pathNormalizer.stripLocalePrefix(path)
        return strippedLocalePath.removeSuffix("/")
    }

    fun parsePageDto(jsonObject: JsonObject): PageDto {
        return pageDtoParser.parsePage(jsonObject)
    }

    @VisibleForTesting
    fun fetchPageJson(forceRefresh: Boolean, path: String): io.reactivex.rxjava3.core.Single<JsonObject> {
        // The leading slash is dropped before the service call. Response parsing sits outside
        // retryWhen, so a 404 or any other error status is not retried and fails the Single
        // directly.
        return io.reactivex.rxjava3.internal.operators.single.SingleMap<Response<JsonObject>, JsonObject>(
            newsService
                .getPage(getCacheControl(forceRefresh), path.removePrefix("/"))
                .subscribeOn(ioScheduler)
                .retryWhen { thrown ->
                    retryWithExponentialBackoff(
                        thrown,
                        ioScheduler
                    )
                },
            ::parsePageResponse
        )
    }

    fun getCacheControl(forceRefresh: Boolean): String? {
        return if (forceRefresh) "no-cache" else null
    }

    fun parsePageResponse(response: Response<JsonObject>): JsonObject {
        // A successful response with a null body fails through checkNotNull with an
        // IllegalStateException; a 404 becomes PageNotFoundException, and any other status becomes
        // IllegalStateException carrying the code.
        if (response.isSuccessful) {
            val json = response.body()
            checkNotNull(
                value = json,
                lazyMessage = { "Page response contains a null json object" })
            return json
        } else if (response.code() == 404) {
            throw PageNotFoundException()
        } else {
            val code = response.code()
            throw IllegalStateException(
                "Fetch Page error with status code: $code"
            )
        }
    }

    /**
     * Redirects are signalled inside the JSON body, not by the HTTP status; a null statusCode is
     * never a redirect.
     */
    fun isRedirect(jsonObject: JsonObject): Boolean {
        val statusCode: Int? = jsonObject.getIntegerMember(member = "statusCode")
        return statusCode == 301
    }

    fun resolveRedirectPath(jsonObject: JsonObject): String {
        val redirectLocation: String = getRedirectLocation(jsonObject)
        return normalizePath(
            path = redirectLocation
        )
    }

    fun getRedirectLocation(jsonObject: JsonObject): String {
        return jsonObject.getStringMember(
            member = "location"
        )
            ?: throw RedirectLocationMissingException(jsonObject = jsonObject)
    }

    fun buildPageUrl(pageIndex: Int, path: String): okhttp3.HttpUrl? {
        val relativePath: String = if (path.startsWith("/")) path else "/$path"
        val absoluteUrl: String = "https://www.news-site.example$relativePath"

        val httpUrlBuilder: okhttp3.HttpUrl.Builder? = absoluteUrl.toHttpUrlOrNull()

        httpUrlBuilder?.apply {
            if (pageIndex > 0) {
                addEncodedPathSegments("page${pageIndex + 1}/")
            }
        }

        return httpUrlBuilder?.build()
    }

    class PageExtractionException(pageDto: PageDto) : Exception("Unable to extract a page from the PageDto: $pageDto")

    class RedirectLocationMissingException(jsonObject: JsonObject) : Exception("Unable to get redirect because location is missing: $jsonObject")

    companion object

}
