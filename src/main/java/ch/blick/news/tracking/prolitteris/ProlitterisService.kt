/*
 * Sends an article hit as a GET whose path joins the path and articleId arguments, with the
 * article URL as Referer and a caller-given User-Agent.
 */
package ch.blick.news.tracking.prolitteris

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ProlitterisService {

    @GET("{path}/vzm.13447-{articleId}")
    fun trackArticle(
        @Path("articleId") articleId: String?,
        @Header("Referer") articleUrl: String?,
        @Path("path") path: String?,
        @Header("User-Agent") userAgent: String?
    ): Completable

}
