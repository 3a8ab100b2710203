/*
 * Retrofit endpoint fetching chapter metadata as a raw JSON array in a Single.
 */
package ch.blick.news.seldato.data.chapter.datasource.remote

import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonArray
import retrofit2.http.GET

interface ChapterService {
    @GET("tv/metadata?dvr=45")
    fun getChapters(): Single<JsonArray>
}
