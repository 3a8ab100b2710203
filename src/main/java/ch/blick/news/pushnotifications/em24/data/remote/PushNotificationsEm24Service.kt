/*
 * Retrofit GET that fetches a static JSON file as an untyped Gson object, emitted once through a
 * Single.
 */
package ch.blick.news.pushnotifications.em24.data.remote

import com.google.gson.JsonObject

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET

interface PushNotificationsEm24Service {

    @GET("static/pushEuro24.json")
    fun getPushNotificationsEm24(): Single<JsonObject>
}
