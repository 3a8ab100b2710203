package ch.blick.news.seldato.data.chapter.datasource.remote

import com.google.gson.m_2
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET

internal interface ChapterService {
    /**
     * The dvr=45 query parameter is fixed in the path, so every call sends the same request.
     */
    @GET("tv/metadata?dvr=45")
    fun getChapters(): Single<m_2>
}
