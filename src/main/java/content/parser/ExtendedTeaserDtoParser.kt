/*
 * Maps one teaser JSON object onto a TeaserStandardVerticalDto by reading nineteen fields under
 * fixed member names and passing them to a single constructor call. On top of the common teaser
 * fields, it reads a comment count through getIntegerMember and two sport-related strings, matchId
 * and typeOfSport. Nested commercial, image, link and video objects reach the injected parsers
 * only when getJsonObjectMember finds one; otherwise the field is null. All reads depend on the
 * input object alone, so the calls need no set order and no state is kept between them.
 */
package content.parser

import app.extensions.getBooleanMember
import app.extensions.getIntegerMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.image.dto.ImageDtoParser
import app.image2.ImageDto
import app.media.dto.BrandLabelParser
import app.media.dto.CommercialDto
import app.media.dto.LinkDto
import app.media.dto.LinkParser
import app.media.dto.VideoDto
import app.media.dto.VideoParser
import app.parser.TeaserParser
import app.teaser.TeaserStandardVerticalDto
import com.google.gson.JsonObject

/**
 * Same four dependencies as the bullet-point parser. videoDtoParser is used only for the "video"
 * member, because this DTO has no teaser-video field.
 */
class ExtendedTeaserDtoParser(
	private val commercialDtoParser: BrandLabelParser,
	private val imageDtoParser: ImageDtoParser,
	private val linkDtoParser: LinkParser,
	private val videoDtoParser: VideoParser
) : TeaserParser<TeaserStandardVerticalDto> {

	/**
	 * Exceptions from extensions or nested parsers are not caught, so parse returns no DTO when
	 * one occurs.
	 */
	override fun parse(jsonObject: JsonObject): TeaserStandardVerticalDto {
		val accentColor = this.readAccentColor(jsonObject = jsonObject)
		val articleId = this.readArticleId(jsonObject = jsonObject)
		val aureusOfferId = this.readAureusOfferId(jsonObject = jsonObject)
		val catchword = this.readCatchword(jsonObject = jsonObject)
		// Int? rather than Int, so a null from getIntegerMember reaches commentsCount unchanged
		// instead of becoming zero.
		val commentCount = this.readCommentCount(jsonObject = jsonObject)
		val commercial = this.readCommercial(jsonObject = jsonObject)
		val commercialType = this.readCommercialType(jsonObject = jsonObject)
		val image = this.readImage(jsonObject = jsonObject)
		val isPlus = this.readIsPlus(jsonObject = jsonObject)
		val isZenneNix = this.readIsZenneNix(jsonObject = jsonObject)
		val labelText = this.readLabelText(jsonObject = jsonObject)
		val layoutTemplate = this.readLayoutTemplate(jsonObject = jsonObject)
		val link = this.readLink(jsonObject = jsonObject)
		val matchId = this.readMatchId(jsonObject = jsonObject)
		// The member is named "typeOfSport" but fills the sportType parameter.
		val sportType = this.readTypeOfSport(jsonObject = jsonObject)
		val targetContentType = this.readTargetContentType(jsonObject = jsonObject)
		val title = this.readTitle(jsonObject = jsonObject)
		val track = this.readTrack(jsonObject = jsonObject)
		val video = this.readVideo(jsonObject = jsonObject)

		// Named arguments. commentCount becomes commentsCount, isZenneNix becomes
		// isSubscriptionRequired and labelText becomes label.
		return TeaserStandardVerticalDto(
			accentColorHex = accentColor,
			articleId = articleId,
			aureusOfferId = aureusOfferId,
			catchword = catchword,
			commentsCount = commentCount,
			commercialDto = commercial,
			commercialType = commercialType,
			imageDto = image,
			isPlus = isPlus,
			isSubscriptionRequired = isZenneNix,
			label = labelText,
			layoutTemplate = layoutTemplate,
			linkDto = link,
			matchId = matchId,
			sportType = sportType,
			targetContentType = targetContentType,
			title = title,
			track = track,
			videoDto = video
		)
	}

	fun readAccentColor(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = EDTP_ACCENT_COLOR)
	}

	fun readArticleId(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = EDTP_ARTICLE_ID)
	}

	fun readAureusOfferId(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = EDTP_AUREUS_OFFER_ID)
	}

	fun readCatchword(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = EDTP_CATCHWORD)
	}

	fun readCommentCount(
		jsonObject: JsonObject
	): Int? {
		// getIntegerMember alone decides how the JSON value becomes an Int, including what a
		// non-integer or out-of-range number gives.
		return jsonObject.getIntegerMember(member = EDTP_COMMENT_COUNT)
	}

	fun readCommercial(
		jsonObject: JsonObject
	): CommercialDto? {
		// The lambda parameter has no declared type but is inferred as JsonObject.
		// commercialDtoParser runs only on a non-null object.
		return jsonObject.getJsonObjectMember(member = EDTP_COMMERCIAL)
			?.let { commercial ->
				this.commercialDtoParser.parse(jsonObject = commercial)
			}
	}

	fun readCommercialType(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = EDTP_COMMERCIAL_TYPE)
	}

	fun readImage(
		jsonObject: JsonObject
	): ImageDto? {
		return jsonObject.getJsonObjectMember(member = EDTP_IMAGE)
			?.let { image: JsonObject ->
				this.imageDtoParser.parse(jsonObject = image)
			}
	}

	fun readIsPlus(
		jsonObject: JsonObject
	): Boolean? {
		return jsonObject.getBooleanMember(member = EDTP_IS_PLUS)
	}

	fun readIsZenneNix(
		jsonObject: JsonObject
	): Boolean? {
		return jsonObject.getBooleanMember(member = EDTP_IS_PLUS_CONTENT)
	}

	fun readLabelText(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = EDTP_LABEL_TEXT)
	}

	fun readLayoutTemplate(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = EDTP_LAYOUT_TEMPLATE)
	}

	fun readLink(
		jsonObject: JsonObject
	): LinkDto? {
		return jsonObject.getJsonObjectMember(member = EDTP_LINK)
			?.let { link: JsonObject ->
				this.linkDtoParser.parse(jsonObject = link)
			}
	}

	fun readMatchId(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = EDTP_MATCH_ID)
	}

	fun readTypeOfSport(
		jsonObject: JsonObject
	): String? {
		// Reads "typeOfSport". The method and constant names use other word orders, so search by
		// the string when tracing the JSON.
		return jsonObject.getStringMember(member = EDTP_SPORT_TYPE)
	}

	fun readTargetContentType(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = EDTP_TARGET_CONTENT_TYPE)
	}

	fun readTitle(
		jsonObject: JsonObject
	): String? {
		return jsonObject.getStringMember(member = EDTP_TITLE)
	}

	fun readTrack(
		jsonObject: JsonObject
	): Boolean? {
		return jsonObject.getBooleanMember(member = EDTP_TRACK)
	}

	fun readVideo(
		jsonObject: JsonObject
	): VideoDto? {
		// As in readCommercial, the untyped lambda parameter is a non-null JsonObject, and a null
		// lookup returns null without calling videoDtoParser.
		return jsonObject.getJsonObjectMember(member = EDTP_VIDEO)
			?.let { video ->
				this.videoDtoParser.parse(jsonObject = video)
			}
	}

	/**
	 * Member names for each read. EDTP_SPORT_TYPE holds "typeOfSport", EDTP_IS_PLUS_CONTENT holds
	 * "isZenneNix" and EDTP_COMMENT_COUNT holds "commentCount".
	 */
	companion object {
		private const val EDTP_ACCENT_COLOR = "accentColor"
		private const val EDTP_ARTICLE_ID = "articleId"
		private const val EDTP_AUREUS_OFFER_ID = "aureusOfferId"
		private const val EDTP_CATCHWORD = "catchword"
		private const val EDTP_COMMENT_COUNT = "commentCount"
		private const val EDTP_COMMERCIAL = "commercial"
		private const val EDTP_COMMERCIAL_TYPE = "commercialType"
		private const val EDTP_IMAGE = "image"
		private const val EDTP_IS_PLUS = "isPlus"
		private const val EDTP_IS_PLUS_CONTENT = "isZenneNix"
		private const val EDTP_LABEL_TEXT = "labelText"
		private const val EDTP_LAYOUT_TEMPLATE = "layoutTemplate"
		private const val EDTP_LINK = "link"
		private const val EDTP_MATCH_ID = "matchId"
		private const val EDTP_SPORT_TYPE = "typeOfSport"
		private const val EDTP_TARGET_CONTENT_TYPE = "targetContentType"
		private const val EDTP_TITLE = "title"
		private const val EDTP_TRACK = "track"
		private const val EDTP_VIDEO = "video"
	}
}
