/*
 * Converts a breadcrumb DTO into a Breadcrumb and requires both href and title to be non-null and
 * non-blank. Each getter throws AdException when its field fails that check. mapBreadcrumb catches
 * the exception, logs it at debug level and returns null, so one bad entry drops only that
 * breadcrumb from the list.
 */
package app.metadata2

import app.error.AdException
import ch.blick.news.news.data.page.Metadata.Breadcrumb
import page.dto.MetadataDto.BreadcrumbDto
import timber.log.Timber

class MetadataBreadcrumbMapper() {

    fun mapBreadcrumb(breadcrumbDto: BreadcrumbDto): Breadcrumb? {
        return try {
            Breadcrumb(href = getHref(breadcrumbDto), title = getTitle(breadcrumbDto))
        } catch (exception: AdException) {
            Timber.d(exception)
            return null
        }
    }

    @Throws(AdException::class)
    fun getHref(breadcrumbDto: BreadcrumbDto): String {
        return breadcrumbDto.href?.takeIf { it.isNotBlank() }
            ?: throw AdException("Unable to get href from breadcrumbDto: $breadcrumbDto")
    }

    @Throws(AdException::class)
    fun getTitle(breadcrumbDto: BreadcrumbDto): String {
        return breadcrumbDto.title?.takeIf { it.isNotBlank() }
            ?: throw AdException("Unable to get title from breadcrumbDto: $breadcrumbDto")
    }
}
