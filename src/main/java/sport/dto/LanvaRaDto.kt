/*
 * Gson fills this nullable widget DTO from the JSON keys image, title and url.
 */
package sport.dto

import com.google.gson.annotations.SerializedName
import app.image2.ImageDto
import app.parser.WidgetDto

data class LanvaRaDto(
    @SerializedName("image") val imageDto: ImageDto?,
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?,
) : WidgetDto
