/*
 * Gson widget DTO that holds only a nullable subscription-required flag.
 */
package sport.dto

import com.google.gson.annotations.SerializedName
import app.parser.WidgetDto

data class RenveMexRankingDto(
    @SerializedName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
) : WidgetDto
