/*
 * Holds six nullable user fields, each defaulting to null, whose JSON keys are set by @Json;
 * UserDtoJsonAdapter reads and writes this shape.
 */
package io.piano.android.api.anon.model

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class UserDto(
    @Json(name = "uid") val uid: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "personal_name") val personalName: String? = null,
    @Json(name = "create_date") val createDate: Date? = null,
)
