/*
 * Gson mapping of the user JSON object, with each key named explicitly so renaming a property
 * keeps its wire name.
 */
package ch.blick.news.authentication.user.dto

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Every property is nullable because Gson fills fields by reflection and leaves any key missing
 * from the JSON as null; birthYear and zipCode arrive as strings, not numbers.
 */
data class UserDto(
        @SerializedKey("admeiraId") val admeiraId: String?,
        @SerializedKey("birthYear") val birthYear: String?,
        @SerializedKey("city") val city: String?,
        @SerializedKey("email") val email: String?,
        @SerializedKey("firstName") val firstName: String?,
        @SerializedKey("gender") val gender: String?,
        @SerializedKey("initials") val initials: String?,
        @SerializedKey("isArea") val isArea: Boolean?,
        @SerializedKey("isAuthResolved") val isAuthResolved: Boolean?,
        @SerializedKey("isEmailOnly") val isEmailOnly: Boolean?,
        @SerializedKey("isLoggedIn") val isLoggedIn: Boolean?,
        @SerializedKey("lang") val lang: String?,
        @SerializedKey("lastName") val lastName: String?,
        @SerializedKey("sub") val sub: String?,
        @SerializedKey("zipCode") val zipCode: String?
)
