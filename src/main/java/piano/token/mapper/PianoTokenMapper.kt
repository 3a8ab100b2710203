package piano.token.mapper

import app.extensions.getStringMember
import com.google.gson.JsonObject

/**
 * Reads the user's Piano token out of the token endpoint's answer.
 */
class PianoTokenMapper {

    /**
     * An answer without a "token" member fails, so no empty token reaches the Piano composer.
     */
    fun map(jsonObject: JsonObject): String =
        jsonObject.getStringMember("token")
            ?: throw MissingPianoTokenException("The piano token response has no token")

    class MissingPianoTokenException(message: String) : Exception(message)
}
