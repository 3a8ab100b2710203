/*
 * Retrofit endpoint that loads one live sport event by language, sport type and event id, returned
 * unparsed as a Gson JsonObject in a Single.
 */
package ch.blick.news.widgets.widgets.sport.data.event.datasource.remote

import io.reactivex.rxjava3.core.Single
import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.http.Path

interface SportEventService {

    @GET("{language}/live-event/{sport_type}/{event_id}")
    fun getSportEventModel(@Path("event_id") eventId: String, @Path("language") language: String, @Path("sport_type") sportType: String): Single<JsonObject>
}
