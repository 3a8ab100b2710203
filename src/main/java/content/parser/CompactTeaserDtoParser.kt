/*
 * Builds a TeaserStandardVerticalVideoDto from one teaser JSON object by reading twelve fields
 * under fixed member names and passing them to the constructor in one call. Strings and booleans
 * come from the getStringMember and getBooleanMember extensions. Image, link and video objects go
 * through the injected parsers only when getJsonObjectMember returns one. Each read uses just the
 * input object, so the calls are independent and the parser holds no state between uses.
 */
package content.parser

import app.extensions.getBooleanMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image.dto.ImageDtoParser
import app.image2.ImageDto
import app.media.dto.LinkDto
import app.media.dto.LinkParser
import app.media.dto.VideoDto
import app.media.dto.VideoParser
import app.parser.TeaserParser
import app.teaser.TeaserStandardVerticalVideoDto
import com.google.gson.JsonObject

/**
 * Takes no BrandLabelParser, and no code here reads commercial, labelText, layoutTemplate,
 * subtitle, bulletpoints or teaserVideo. Those members in the input are ignored.
 */
class CompactTeaserDtoParser(
	private val imageDtoParser: ImageDtoParser,
	private val linkDtoParser: LinkParser,
	private val videoDtoParser: VideoParser
) : TeaserParser<TeaserStandardVerticalVideoDto> {

	/**
	 * Any exception from an extension or a nested parser propagates, since nothing here catches
	 * it.
	 */
	override fun parse(jsonObject: JsonObject): TeaserStandardVerticalVideoDto {
		val accentColor = this.readAccentColor(jsonObject = jsonObject)
		val articleId = this.readArticleId(jsonObject = jsonObject)
		val aureusOfferId = this.readAureusOfferId(jsonObject = jsonObject)
		val catchword = this.readCatchword(jsonObject = jsonObject)
		val image = this.readImage(jsonObject = jsonObject)
		val isPlus = this.readIsPlus(jsonObject = jsonObject)
		// The value of the "isZenneNix" member, passed on as isSubscriptionRequired.
		val isZenneNix = this.readIsZenneNix(jsonObject = jsonObject)
		val link = this.readLink(jsonObject = jsonObject)
		val targetContentType = this.readTargetContentType(jsonObject = jsonObject)
		val title = this.readTitle(jsonObject = jsonObject)
		val track = this.readTrack(jsonObject = jsonObject)
		val video = this.readVideo(jsonObject = jsonObject)

		// Named arguments, so a reordered constructor still gets the right values. accentColor
		// fills accentColorHex.
		return TeaserStandardVerticalVideoDto(
			accentColorHex = accentColor,
			articleId = articleId,
			aureusOfferId = aureusOfferId,
			catchword = catchword,
			imageDto = image,
			isPlus = isPlus,
			isSubscriptionRequired = isZenneNix,
			linkDto = link,
			targetContentType = targetContentType,
			title = title,
			track = track,
			videoDto = video
		)
	}

	/**
	 * Public, like every read method, so a single field can be read without building the DTO.
	 */
	fun readAccentColor(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = CTP_ACCENT_COLOR)
	}

	fun readArticleId(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = CTP_ARTICLE_ID)
	}

	fun readAureusOfferId(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = CTP_AUREUS_OFFER_ID)
	}

	fun readCatchword(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = CTP_CATCHWORD)
	}

	fun readImage(
		jsonObject: JsonObject
	): ImageDto? {
		// A null from getJsonObjectMember short-circuits the let, so imageDtoParser is never
		// called and the result is null.
		return jsonObject.getJsonObjectMember(member = CTP_IMAGE)
			?.let { image: JsonObject ->
				this.imageDtoParser.parse(jsonObject = image)
			}
	}

	fun readIsPlus(
		jsonObject: JsonObject
	): Boolean? {
		return jsonObject.getBooleanMember(member = CTP_IS_PLUS)
	}

	fun readIsZenneNix(
		jsonObject: JsonObject
	): Boolean? {
		return jsonObject.getBooleanMember(member = CTP_IS_PLUS_CONTENT)
	}

	fun readLink(
		jsonObject: JsonObject
	): LinkDto? {
		return jsonObject.getJsonObjectMember(member = CTP_LINK)
			?.let { link: JsonObject ->
				this.linkDtoParser.parse(jsonObject = link)
			}
	}

	fun readTargetContentType(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = CTP_TARGET_CONTENT_TYPE)
	}

	fun readTitle(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = CTP_TITLE)
	}

	fun readTrack(
		jsonObject: JsonObject
	): Boolean? {
		return jsonObject.getBooleanMember(member = CTP_TRACK)
	}

	fun readVideo(
		jsonObject: JsonObject
	): VideoDto? {
		// videoDtoParser is called only for a non-null "video" object. Otherwise videoDto stays
		// null.
		return jsonObject.getJsonObjectMember(member = CTP_VIDEO)
			?.let { video: JsonObject ->
				this.videoDtoParser.parse(jsonObject = video)
			}
	}

	/**
	 * Member names read from the input. The "isZenneNix" member sits under CTP_IS_PLUS_CONTENT,
	 * and each other constant's value matches its read method.
	 */
	companion object {
		private const val CTP_ACCENT_COLOR = "accentColor"
		private const val CTP_ARTICLE_ID = "articleId"
		private const val CTP_AUREUS_OFFER_ID = "aureusOfferId"
		private const val CTP_CATCHWORD = "catchword"
		private const val CTP_IMAGE = "image"
		private const val CTP_IS_PLUS = "isPlus"
		private const val CTP_IS_PLUS_CONTENT = "isZenneNix"
		private const val CTP_LINK = "link"
		private const val CTP_TARGET_CONTENT_TYPE = "targetContentType"
		private const val CTP_TITLE = "title"
		private const val CTP_TRACK = "track"
		private const val CTP_VIDEO = "video"
	}
}
