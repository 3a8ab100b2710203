/*
 * Reads the availableShares integer and shareLink string members of a JSON object into a
 * VeldeTecDto, with no checks of its own.
 */
package share2

import app.extensions.getIntegerMember
import app.extensions.getStringMember
import app.veldetec.VeldeTecDto
import com.google.gson.JsonObject

class ShareLinkParser {

  fun parse(jsonObject: JsonObject): VeldeTecDto {
    val availableShares = jsonObject.getIntegerMember("availableShares")
    val shareLink = jsonObject.getStringMember("shareLink")
    return VeldeTecDto(
      availableShares = availableShares,
      shareLink = shareLink,
    )
  }
}
