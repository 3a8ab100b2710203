/*
 * Retrofit endpoint downloading a named text track file as an unparsed response body in a Single.
 */
package ch.blick.news.seldato.data.texttrack.datasource.remote

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface TextTrackService {
    @GET("tracks/{vttFileName}")
    fun getTextTrack(@Path("vttFileName") vttFileName: String): Single<ResponseBody>
}
