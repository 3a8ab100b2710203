/*
 * Reads the availableShares and totalShares integer members of a JSON object into an
 * AvailableVeldeTecSharesDto, with no checks of its own.
 */
package share2

import app.extensions.getIntegerMember
import app.veldetec.AvailableVeldeTecSharesDto
import com.google.gson.JsonObject

class ShareCountsParser {

  fun parse(jsonObject: JsonObject): AvailableVeldeTecSharesDto {
    val availableShares = jsonObject.getIntegerMember("availableShares")
    val totalShares = jsonObject.getIntegerMember("totalShares")
    return AvailableVeldeTecSharesDto(
      availableShares = availableShares,
      totalShares = totalShares,
    )
  }
}
