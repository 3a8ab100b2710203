package ch.blick.news.seldato.data.texttrack.datasource.remote

import okhttp3.ResponseBody
import gl0.v_2
import retrofit2.http.GET
import retrofit2.http.Path

internal interface TextTrackService {
    /**
     * vttFileName fills one path segment under tracks/; Retrofit encodes any slash in it.
     */
    @GET("tracks/{vttFileName}")
    fun getTextTrack(@Path("vttFileName") vttFileName: String): v_2<ResponseBody>
}
