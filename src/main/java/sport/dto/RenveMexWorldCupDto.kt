/*
 * Gson widget DTO with a nullable subscription flag and match id; a missing key reads as null.
 */
package sport.dto

import com.google.gson.annotations.SerializedName
import app.parser.WidgetDto

data class RenveMexWorldCupDto(
    @SerializedName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @SerializedName("matchId") val matchId: String?,
) : WidgetDto
