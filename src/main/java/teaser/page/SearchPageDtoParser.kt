/*
 * Builds a SearchPageDto from one page of a JSON search response. Paging fields are read by fixed
 * keys, and each object in the content array is parsed as an article by the injected
 * ArticleDtoParser.
 */
package teaser.page

import app.extensions.getBooleanMember
import app.extensions.getIntegerMember
import app.extensions.getJsonArrayMember
import app.extensions.toJsonObjectList
import app.search.SearchPageDto
import com.google.gson.JsonObject
import content.parser.ArticleDtoParser

class SearchPageDtoParser(private val teaserListItemDtoParser: ArticleDtoParser) {

    fun parse(jsonObject: JsonObject): SearchPageDto {
        val lastPage = jsonObject.getBooleanMember(LAST)
        val pageNumber = jsonObject.getIntegerMember(PAGE)
        val size = jsonObject.getIntegerMember(SIZE)
        // Stays null whenever the array lookup or its conversion yields null; otherwise it holds
        // one parsed article per object, in array order.
        val articles =
            jsonObject.getJsonArrayMember(CONTENT)?.toJsonObjectList()?.map {
                teaserListItemDtoParser.parse(it)
            }
        val totalElements = jsonObject.getIntegerMember(TOTAL_ELEMENTS)
        val totalPages = jsonObject.getIntegerMember(TOTAL_PAGES)
        return SearchPageDto(lastPage, pageNumber, size, articles, totalElements, totalPages)
    }

    companion object {
        private const val LAST = "last"
        private const val PAGE = "page"
        private const val SIZE = "size"
        private const val CONTENT = "content"
        private const val TOTAL_ELEMENTS = "total_elements"
        private const val TOTAL_PAGES = "total_pages"
    }
}
