/*
 * Widget data holding a nullable list of entries, each with a title, tracking fields and an
 * optional cropped image source.
 */
package ad.dto

import app.image2.ImageCropDto
import app.parser.WidgetDto

data class TeltaRoStudioDto(
		val infoDtos: List<InfoDto>?,
		val isSubscriptionRequired: Boolean?
	): WidgetDto {

	data class InfoDto(
		val clickTrackingUrl: String?,
		val imageDto: ImageDto?,
		val title: String?,
		val trackingClass: String?
	)

	data class ImageDto(
		val cropDto: ImageCropDto?,
		val imageSrc: String?
	)
}
