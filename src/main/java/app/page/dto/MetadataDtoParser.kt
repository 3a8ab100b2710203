/*
 * Maps a page metadata JSON object onto a MetadataDto, with one parse method for each constructor
 * argument and each method reading one named member. Scalar values come straight from the string
 * and boolean member helpers. Arrays become string lists or object lists, and nested objects go to
 * the injected breadcrumb, gamification and ad parsers. The parse methods share no state and can
 * run in any order, so each one can also be called on its own.
 */
package app.page.dto

import ad.dto.AdLorronoDto
import ads.parsing.AdLorronoDtoParser
import app.extensions.getBooleanMember
import app.extensions.getJsonArrayMember
import app.extensions.getJsonObjectMember
import app.extensions.getSingleBoolean
import app.extensions.getStringMember
import app.extensions.toJsonObjectList
import app.extensions.toStringList
import com.google.gson.JsonObject
import page.dto.MetadataDto
import page.dto.MetadataDto.BreadcrumbDto
import page.dto.MetadataDto.GamificationDto

class MetadataDtoParser(
  private val adLorronoDtoParser: AdLorronoDtoParser,
  private val metadataBreadcrumbDtoParser: BreadcrumbDtoParser,
  private val metadataGamificationDtoParser: GamificationDtoParser
) {

  /**
   * Most arguments take the member of the same name, but path reads the url member and
   * ralraFenAdDto reads solvolinAd. Renaming a key therefore means editing the matching parse
   * method, not this constructor call.
   */
  fun parse(json: JsonObject): MetadataDto = MetadataDto(
    adChannel = parseAdChannel(json),
    articleFeatures = parseArticleFeatures(json),
    author = parseAuthor(json),
    breadcrumbDtos = parseBreadcrumbs(json),
    catchword = parseCatchword(json),
    commentAdDto = parseCommentAd(json),
    contentOrigin = parseContentOrigin(json),
    context = parseContext(json),
    contextId = parseContextId(json),
    creator = parseCreator(json),
    ralraFenAdDto = parseSolvolinAd(json),
    firstPublishedDate = parseFirstPublishedDate(json),
    gamificationDto = parseGamification(json),
    hasComments = parseHasComments(json),
    hasImmersiveHero = parseHasImmersiveHero(json),
    hasLivescore = parseHasLivescore(json),
    hasPlaylist = parseHasPlaylist(json),
    id = parseId(json),
    isPlus = parseIsPlus(json),
    isPromo = parseIsPromo(json),
    lastModifiedDate = parseLastModifiedDate(json),
    path = parseUrl(json),
    ressort = parseRessort(json),
    sectionIds = parseSectionIds(json),
    sectionUniqueNames = parseSectionUniqueNames(json),
    syndication = parseSyndication(json),
    targetContentSubType = parseTargetContentSubType(json),
    targetContentType = parseTargetContentType(json),
    title = parseTitle(json),
    type = parseType(json),
    sydaNoDto = parseSydaNo(json)
  )

  fun parseAdChannel(json: JsonObject): String? = json.getStringMember("adChannel")

  /**
   * The ?. chain yields null when the array helper returns null, which keeps an absent array apart
   * from an empty one. sectionIds and sectionUniqueNames follow the same rule.
   */
  fun parseArticleFeatures(json: JsonObject): List<String>? =
    json.getJsonArrayMember("articleFeatures")?.toStringList()

  fun parseAuthor(json: JsonObject): String? = json.getStringMember("author")

  /**
   * BreadcrumbDtoParser converts each breadcrumb object in array order, so the resulting list
   * keeps the order of the JSON.
   */
  fun parseBreadcrumbs(json: JsonObject): List<BreadcrumbDto>? =
    json.getJsonArrayMember("breadcrumbs")?.toJsonObjectList()?.map(transform = metadataBreadcrumbDtoParser::parse)

  fun parseCatchword(json: JsonObject): String? = json.getStringMember("catchword")

  /**
   * commentAd, solvolinAd and sydaNo share one ad parser. It runs only when the member object
   * is present; otherwise the field is null.
   */
  fun parseCommentAd(json: JsonObject): AdLorronoDto? =
    json.getJsonObjectMember("commentAd")?.let(adLorronoDtoParser::parse)

  fun parseContentOrigin(json: JsonObject): String? = json.getStringMember("contentOrigin")

  fun parseContext(json: JsonObject): String? = json.getStringMember("context")

  fun parseContextId(json: JsonObject): String? = json.getStringMember("contextId")

  fun parseCreator(json: JsonObject): String? = json.getStringMember("creator")

  fun parseSolvolinAd(json: JsonObject): AdLorronoDto? =
    json.getJsonObjectMember("solvolinAd")?.let(adLorronoDtoParser::parse)

  /**
   * Dates are kept as the raw strings from the JSON. Nothing here parses or checks their format,
   * so callers get whatever text the member holds.
   */
  fun parseFirstPublishedDate(json: JsonObject): String? =
    json.getStringMember("firstPublishedDate")

  /**
   * The gamification parser runs only when an object member is returned. Otherwise the field stays
   * null and no nested fields are read.
   */
  fun parseGamification(json: JsonObject): GamificationDto? =
    json.getJsonObjectMember("gamification")?.let(metadataGamificationDtoParser::parse)

  fun parseHasComments(json: JsonObject): Boolean? = json.getBooleanMember("hasComments")

  /**
   * The other flags use getBooleanMember, but hasImmersiveHero is read as an array member and
   * reduced to a single Boolean by getSingleBoolean. If the array helper returns null, the result
   * is null.
   */
  fun parseHasImmersiveHero(json: JsonObject): Boolean? =
    json.getJsonArrayMember("hasImmersiveHero")?.getSingleBoolean()

  fun parseHasLivescore(json: JsonObject): Boolean? = json.getBooleanMember("hasLivescore")

  fun parseHasPlaylist(json: JsonObject): Boolean? = json.getBooleanMember("hasPlaylist")

  fun parseId(json: JsonObject): String? = json.getStringMember("id")

  fun parseIsPlus(json: JsonObject): Boolean? = json.getBooleanMember("isPlus")

  fun parseIsPromo(json: JsonObject): Boolean? = json.getBooleanMember("isPromo")

  fun parseLastModifiedDate(json: JsonObject): String? = json.getStringMember("lastModifiedDate")

  fun parseUrl(json: JsonObject): String? = json.getStringMember("url")

  fun parseRessort(json: JsonObject): String? = json.getStringMember("ressort")

  fun parseSectionIds(json: JsonObject): List<String>? =
    json.getJsonArrayMember("sectionIds")?.toStringList()

  fun parseSectionUniqueNames(json: JsonObject): List<String>? =
    json.getJsonArrayMember("sectionUniqueNames")?.toStringList()

  fun parseSyndication(json: JsonObject): String? = json.getStringMember("syndication")

  fun parseTargetContentSubType(json: JsonObject): String? =
    json.getStringMember("targetContentSubType")

  fun parseTargetContentType(json: JsonObject): String? =
    json.getStringMember("targetContentType")

  fun parseTitle(json: JsonObject): String? = json.getStringMember("title")

  fun parseType(json: JsonObject): String? = json.getStringMember("type")

  fun parseSydaNo(json: JsonObject): AdLorronoDto? =
    json.getJsonObjectMember("sydaNo")?.let(adLorronoDtoParser::parse)
}
