// Stand-in for the Piano API SDK's io.piano.android.api.anon.api.ConversionExternalApi (SDK not served by Maven Central): the external (store receipt) conversion call.
package io.piano.android.api.anon.api

import io.piano.android.api.anon.model.TermConversion
import io.piano.android.api.common.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ConversionExternalApi {
    @FormUrlEncoded
    @POST("api/v3/conversion/external/create")
    fun externalVerifiedCreate(
        @Field("aid") aid: String,
        @Field("term_id") termId: String,
        @Field("fields") fields: String,
        @Field("user_token") userToken: String?,
    ): Call<ApiResponse<TermConversion>>
}
