/*
 * Builds a Section from one JSON object by reading five members, each through its own public
 * reader. Plain string and boolean members come straight from the lookup extensions. Nested
 * members are handed to the injected parsers: item elements to the teaser parser and the logo
 * object to the logo parser.
 */
package app.section

import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.parser.TeaserParser
import app.teaser.TeaserStandardHorizontalDto
import com.google.gson.JsonObject
import content.parser.ModuleDtoParser
import sectionheader.SectionHeaderLogoDto
import sectionheader.SectionHeaderLogoDtoParser

class SectionDtoParserImpl(
	private val sectionHeaderLogoDtoParser: SectionHeaderLogoDtoParser,
	private val teaserStandardHorizontalDtoParser: ModuleDtoParser
) : TeaserParser<Section> {
	companion object {}

	override fun parse(jsonObject: JsonObject): Section {
		// Every reader gets the same JSON object.
		return Section(
			accentColor = parseAccentColor(jsonObject = jsonObject),
			isZenneNix = parseIsZenneNix(jsonObject = jsonObject),
			items = parseItems(jsonObject = jsonObject),
			logo = parseLogo(jsonObject = jsonObject),
			title = parseTitle(jsonObject = jsonObject)
		)
	}

	fun parseAccentColor(jsonObject: JsonObject): String? {
		return jsonObject.getStringMember("accentColor")
	}

	fun parseIsZenneNix(jsonObject: JsonObject): Boolean? {
		return jsonObject.getBooleanMember("isZenneNix")
	}

	/**
	 * A null array lookup returns null rather than an empty list. Otherwise each element goes to
	 * the teaser parser in order, so three array objects give three items.
	 */
	fun parseItems(jsonObject: JsonObject): List<TeaserStandardHorizontalDto>? {
		return jsonObject.getJsonArrayMember("items")
			?.toJsonObjectList()
			?.map{ teaserStandardHorizontalDtoParser.parse(jsonObject = it) }
	}

	fun parseLogo(jsonObject: JsonObject): SectionHeaderLogoDto? {
		// The logo parser runs only when the lookup returns an object.
		return jsonObject.getJsonObjectMember("logo")?.let{ sectionHeaderLogoDtoParser.parse(jsonObject = it) }
	}

	fun parseTitle(jsonObject: JsonObject): String? {
		return jsonObject.getStringMember("title")
	}
}
