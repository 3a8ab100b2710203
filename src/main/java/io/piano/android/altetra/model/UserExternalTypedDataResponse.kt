/*
 * Response wrapper whose items list is read from the JSON key "data" and defaults to an empty
 * list.
 */
package io.piano.android.altetra.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class UserExternalTypedDataResponse(
    @Json(name = "data") public val items: List<UserExternalTypedData> = emptyList()
)
