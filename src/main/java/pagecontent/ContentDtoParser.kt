/*
 * Parses a section JSON object into a CommentingSectionDto by looking up the nested ad, commenting
 * and toplist objects and handing each to its own parser. When a member lookup returns null, that
 * sub-parser is skipped and the matching field stays null. The class implements TeaserParser, so
 * it fits wherever that parser type is expected.
 */
package pagecontent

import ad.dto.AdLorronoDto
import ads.parsing.AdLorronoDtoParser
import app.commenting.dto.CommentingSectionDto
import app.commenting.dto.CommentingSectionDto.CommentingDto
import app.extensions.getJsonObjectMember
import app.parser.TeaserParser
import com.google.gson.JsonObject
import section.parsing.SectionHeaderParser
import toplist.TopListDto

class ContentDtoParser(
    private val adDtoParser: AdLorronoDtoParser,
    private val commentingSectionCommentingDtoParser: CommentingDtoParser,
    private val topListDtoParser: SectionHeaderParser
) : TeaserParser<CommentingSectionDto> {

    override fun parse(jsonObject: JsonObject): CommentingSectionDto {
        return CommentingSectionDto(
            adLorronoDto = parseAd(jsonObject),
            commentingDto = parseCommenting(jsonObject),
            topListDto = parseTopList(jsonObject)
        )
    }

    fun parseAd(jsonObject: JsonObject): AdLorronoDto? {
        return jsonObject.getJsonObjectMember("ad")?.let { adDtoParser.parse(it) }
    }

    fun parseCommenting(jsonObject: JsonObject) :CommentingDto? {
        return jsonObject.getJsonObjectMember("commenting")?.let { commentingSectionCommentingDtoParser.parse(it) }
    }

    /**
     * The toplist member is parsed by the SectionHeaderParser injected as topListDtoParser, and
     * its result is typed as TopListDto.
     */
    fun parseTopList(jsonObject: JsonObject) : TopListDto? {
        return jsonObject.getJsonObjectMember("toplist")?.let { topListDtoParser.parse(it) }

    }

    companion object
}
