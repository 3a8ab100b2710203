package ch.blick.news.seldato.data.chapter.datasource.remote

import com.google.gson.JsonArray
import gl0.v_2
import retrofit2.http.GET

internal interface ChapterService {
    /**
     * The dvr=45 query parameter is fixed in the path, so every call sends the same request.
     */
    @GET("tv/metadata?dvr=45")
    fun getChapters(): v_2<JsonArray>
}
