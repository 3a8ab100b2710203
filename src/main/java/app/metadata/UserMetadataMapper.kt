/*
 * Builds a User from the nested metadata object of a JSON payload. Every field is read through the
 * shared Gson member extensions.
 */
package app.metadata

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import com.google.gson.JsonObject
import user.profile.User

class UserMetadataMapper {

    fun map(jsonObject: JsonObject): User {
        // If this lookup yields null, every User field is set to null through the safe calls
        // below.
        val metadata = jsonObject.getJsonObjectMember("metadata")
        return User(
            firstName = metadata?.getStringMember("first_name"),
            lastName = metadata?.getStringMember("last_name"),
            initials = metadata?.getStringMember("initials"),
            sub = metadata?.getStringMember("sub"),
            gender = metadata?.getStringMember("gender"),
            isLoggedIn = metadata?.getBooleanMember("loggedIn"),
            zipCode = metadata?.getStringMember("zip_code"),
            admeiraId = metadata?.getStringMember("admeira_id"),
            isArea = metadata?.getBooleanMember("area"),
            city = metadata?.getStringMember("city"),
            lang = metadata?.getStringMember("lang"),
            isAuthResolved = metadata?.getBooleanMember("authResolved"),
            isEmailOnly = metadata?.getBooleanMember("email_only"),
            email = metadata?.getStringMember("email"),
            birthYear = metadata?.getStringMember("birth_year"),
        )
    }
}
