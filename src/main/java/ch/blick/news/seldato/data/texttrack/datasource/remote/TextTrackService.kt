package ch.blick.news.seldato.data.texttrack.datasource.remote

import bn0.e0_2
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

internal interface TextTrackService {
    /**
     * vttFileName fills one path segment under tracks/; Retrofit encodes any slash in it.
     */
    @GET("tracks/{vttFileName}")
    fun getTextTrack(@Path("vttFileName") vttFileName: String): Single<e0_2>
}
