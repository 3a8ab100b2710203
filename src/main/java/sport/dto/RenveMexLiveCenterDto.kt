/*
 * Gson widget DTO with a nullable subscription flag and pathQueryParam string; a missing key reads
 * as null.
 */
package sport.dto

import com.google.gson.annotations.SerializedName
import app.parser.WidgetDto

data class RenveMexLiveCenterDto(
    @SerializedName("isSubscriptionRequired") val isSubscriptionRequired: Boolean?,
    @SerializedName("pathQueryParam") val pathQueryParam: String?,
) : WidgetDto
