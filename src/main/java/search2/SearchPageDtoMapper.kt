/*
 * Converts a SearchPageDto into a SearchPage. It returns null and logs a warning with the whole
 * DTO when page, size, totalElements, totalPages or the teaser list is missing.
 */
package search2

import app.search.SearchPageDto
import app.search2.SearchPage
import logging.Logger
import io.TeaserListItemMapper

class SearchPageDtoMapper(private val teaserListItemDtoMapper: TeaserListItemMapper) {

  fun map(searchPageDto: SearchPageDto): SearchPage? {
    val pageNumber = searchPageDto.page
    if (pageNumber == null) {
      Logger.instance.warn("Unable to map SearchResultDto because page is missing: $searchPageDto")
      return null
    }
    val pageSize = searchPageDto.size
    if (pageSize == null) {
      Logger.instance.warn("Unable to map SearchResultDto because size is missing: $searchPageDto")
      return null
    }
    val totalElements = searchPageDto.totalElements
    if (totalElements == null) {
      Logger.instance.warn("Unable to map SearchResultDto because totalElements is missing: $searchPageDto")
      return null
    }
    val totalPages = searchPageDto.totalPages
    if (totalPages == null) {
      Logger.instance.warn("Unable to map SearchResultDto because totalPages is missing: $searchPageDto")
      return null
    }
    val teaserItemDtos = searchPageDto.teaserListItemDtos
    // Each teaser that the item mapper returns null for is dropped rather than failing the page:
    // three DTOs with one unmappable give a page of two.
    val teaserItems = teaserItemDtos?.mapNotNull {
      teaserListItemDtoMapper.mapTeaserListItem(forcedValues = null, teaserListItemDto = it)
    }
    // Only a missing list fails here; an empty list yields a page with no items.
    if (teaserItems == null) {
      Logger.instance.warn("Unable to map SearchResultDto because teaser items are missing: $searchPageDto")
      return null
    }
    return SearchPage(
      pageIndex = pageNumber,
      size = pageSize,
      teaserListItemModels = teaserItems,
      totalElements = totalElements,
      totalPages = totalPages,
    )
  }
}
