/*
 * Turns one teaser JSON object into a TeaserToiCommercialDto by reading each field under a fixed
 * member name and passing the results to a single constructor call. Plain fields come straight
 * from the getStringMember, getBooleanMember and getJsonArrayMember extensions. Nested objects
 * (commercial, image, link, teaser video, video) go to the injected parsers, and one VideoParser
 * serves both video fields. Each read takes only the input object, so no read depends on another's
 * result and the class keeps no state between calls. Member names live in the companion object,
 * and several differ from the DTO parameter they fill.
 */
package content.parser

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toStringList
import app.image.dto.ImageDtoParser
import app.image2.ImageDto
import app.media.dto.BrandLabelParser
import app.media.dto.CommercialDto
import app.media.dto.LinkDto
import app.media.dto.LinkParser
import app.media.dto.VideoDto
import app.media.dto.VideoParser
import app.parser.TeaserParser
import app.teaser.TeaserToiCommercialDto
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Implements TeaserParser for TeaserToiCommercialDto and is internal to its module. The four
 * constructor parsers handle only nested objects, never the top-level one.
 */
internal class BulletpointTeaserDtoParser(
	private val commercialDtoParser: BrandLabelParser,
	private val imageDtoParser: ImageDtoParser,
	private val linkDtoParser: LinkParser,
	private val videoDtoParser: VideoParser
) : TeaserParser<TeaserToiCommercialDto> {

	/**
	 * Reads all nineteen fields, then builds the DTO. Nothing here catches exceptions, so a
	 * failure in an extension or a nested parser propagates out of parse and no DTO is returned.
	 */
	override fun parse(jsonObject: JsonObject): TeaserToiCommercialDto {
		val accentColor = this.readAccentColor(jsonObject = jsonObject)
		val articleId = this.readArticleId(jsonObject = jsonObject)
		val aureusOfferId = this.readAureusOfferId(jsonObject = jsonObject)
		val bulletPoints = this.readBulletpoints(jsonObject = jsonObject)
		val catchword = this.readCatchword(jsonObject = jsonObject)
		val commercial = this.readCommercial(jsonObject = jsonObject)
		val commercialType = this.readCommercialType(jsonObject = jsonObject)
		val image = this.readImage(jsonObject = jsonObject)
		val isPlus = this.readIsPlus(jsonObject = jsonObject)
		// The boolean stored under the member "isZenneNix" is the value that becomes
		// isSubscriptionRequired below.
		val isZenneNix = this.readIsZenneNix(jsonObject = jsonObject)
		val labelText = this.readLabelText(jsonObject = jsonObject)
		val layoutTemplate = this.readLayoutTemplate(jsonObject = jsonObject)
		val link = this.readLink(jsonObject = jsonObject)
		val subtitle = this.readSubtitle(jsonObject = jsonObject)
		val targetContentType = this.readTargetContentType(jsonObject = jsonObject)
		val teaserVideo = this.readTeaserVideo(jsonObject = jsonObject)
		val title = this.readTitle(jsonObject = jsonObject)
		val track = this.readTrack(jsonObject = jsonObject)
		val video = this.readVideo(jsonObject = jsonObject)

		// Arguments are named, so their order need not match the constructor. Some members map to
		// differently named parameters, for example accentColor to accentColorHex and labelText to
		// label.
		return TeaserToiCommercialDto(
			accentColorHex = accentColor,
			articleId = articleId,
			aureusOfferId = aureusOfferId,
			bulletPoints = bulletPoints,
			catchword = catchword,
			commercialDto = commercial,
			commercialType = commercialType,
			imageDto = image,
			isPlus = isPlus,
			isSubscriptionRequired = isZenneNix,
			label = labelText,
			layoutTemplate = layoutTemplate,
			linkDto = link,
			subtitle = subtitle,
			targetContentType = targetContentType,
			teaserVideoDto = teaserVideo,
			title = title,
			track = track,
			videoDto = video
		)
	}

	/**
	 * Public, like every read method, so a caller can read a single field without building the
	 * whole DTO.
	 */
	fun readAccentColor(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = BTDP_ACCENT_COLOR)
	}

	fun readArticleId(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = BTDP_ARTICLE_ID)
	}

	fun readAureusOfferId(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = BTDP_AUREUS_OFFER_ID)
	}

	fun readBulletpoints(
		jsonObject: JsonObject
	): List<String>? {
		// toStringList runs only when an array comes back. A null from getJsonArrayMember stays
		// null and is not turned into an empty list.
		return jsonObject.getJsonArrayMember(member = BTDP_BULLETPOINTS)
			?.let { bulletPoints: JsonArray ->
				bulletPoints.toStringList()
			}
	}

	fun readCatchword(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = BTDP_CATCHWORD)
	}

	fun readCommercial(
		jsonObject: JsonObject
	): CommercialDto? {
		// The nested parser runs only when getJsonObjectMember returns an object. A null there
		// skips parsing and yields a null CommercialDto.
		return jsonObject.getJsonObjectMember(member = BTDP_COMMERCIAL)
			?.let { commercial: JsonObject ->
				this.commercialDtoParser.parse(jsonObject = commercial)
			}
	}

	fun readCommercialType(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = BTDP_COMMERCIAL_TYPE)
	}

	fun readImage(
		jsonObject: JsonObject
	): ImageDto? {
		return jsonObject.getJsonObjectMember(member = BTDP_IMAGE)
			?.let { image: JsonObject ->
				this.imageDtoParser.parse(jsonObject = image)
			}
	}

	fun readIsPlus(
		jsonObject: JsonObject
	): Boolean? {
		return jsonObject.getBooleanMember(member = BTDP_IS_PLUS)
	}

	fun readIsZenneNix(
		jsonObject: JsonObject
	): Boolean? {
		return jsonObject.getBooleanMember(member = BTDP_IS_PLUS_CONTENT)
	}

	fun readLabelText(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = BTDP_LABEL_TEXT)
	}

	fun readLayoutTemplate(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = BTDP_LAYOUT_TEMPLATE)
	}

	fun readLink(
		jsonObject: JsonObject
	): LinkDto? {
		return jsonObject.getJsonObjectMember(member = BTDP_LINK)
			?.let { link: JsonObject ->
				this.linkDtoParser.parse(jsonObject = link)
			}
	}

	fun readSubtitle(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = BTDP_SUBTITLE)
	}

	fun readTargetContentType(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = BTDP_TARGET_CONTENT_TYPE)
	}

	fun readTeaserVideo(
		jsonObject: JsonObject
	): VideoDto? {
		// Uses the same VideoParser instance as readVideo. The two methods differ only in the
		// member they read, "teaserVideo" versus "video".
		return jsonObject.getJsonObjectMember(member = BTDP_TEASER_VIDEO)
			?.let { teaserVideo: JsonObject ->
				this.videoDtoParser.parse(jsonObject = teaserVideo)
			}
	}

	fun readTitle(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = BTDP_TITLE)
	}

	/**
	 * Returned as Boolean?, so the DTO's track stays null rather than false when getBooleanMember
	 * yields null.
	 */
	fun readTrack(
		jsonObject: JsonObject
	): Boolean? {
		return jsonObject.getBooleanMember(member = BTDP_TRACK)
	}

	fun readVideo(
		jsonObject: JsonObject
	): VideoDto? {
		return jsonObject.getJsonObjectMember(member = BTDP_VIDEO)
			?.let { video: JsonObject ->
				this.videoDtoParser.parse(jsonObject = video)
			}
	}

	/**
	 * JSON member names, one per read method. Changing a value changes which member is read, with
	 * no compile error anywhere else. BTDP_IS_PLUS_CONTENT holds "isZenneNix".
	 */
	companion object {
		private const val BTDP_ACCENT_COLOR = "accentColor"
		private const val BTDP_ARTICLE_ID = "articleId"
		private const val BTDP_AUREUS_OFFER_ID = "aureusOfferId"
		private const val BTDP_BULLETPOINTS = "bulletpoints"
		private const val BTDP_CATCHWORD = "catchword"
		private const val BTDP_COMMERCIAL = "commercial"
		private const val BTDP_COMMERCIAL_TYPE = "commercialType"
		private const val BTDP_IMAGE = "image"
		private const val BTDP_IS_PLUS = "isPlus"
		private const val BTDP_IS_PLUS_CONTENT = "isZenneNix"
		private const val BTDP_LABEL_TEXT = "labelText"
		private const val BTDP_LAYOUT_TEMPLATE = "layoutTemplate"
		private const val BTDP_LINK = "link"
		private const val BTDP_SUBTITLE = "subtitle"
		private const val BTDP_TARGET_CONTENT_TYPE = "targetContentType"
		private const val BTDP_TEASER_VIDEO = "teaserVideo"
		private const val BTDP_TITLE = "title"
		private const val BTDP_TRACK = "track"
		private const val BTDP_VIDEO = "video"
	}
}
