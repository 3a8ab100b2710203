/*
 * Turns a section header logo DTO into a SectionHeaderModel.Logo. The image URL is parsed with
 * OkHttp, and the optional link is resolved through the injected LinkMapper. mapLogo combines
 * both, and turns a missing or unparseable image URL into a logged null instead of an exception.
 */
package section.header

import app.article.SectionHeaderModel
import sectionheader.SectionHeaderLogoDto
import app.error.AdException
import app.extensions.toLinkTarget
import logging.Logger
import app.mapping2.LinkMapper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class SectionHeaderLogoMapper(
    private val linkDtoMapper: LinkMapper
) {
    /**
     * Throws when imageUrl is null or is not a valid http or https URL, since toHttpUrlOrNull
     * returns null in both cases.
     */
    @Throws(AdException::class)
    fun mapImageUrl(
        sectionHeaderLogoDto: SectionHeaderLogoDto
    ) = sectionHeaderLogoDto.imageUrl?.toHttpUrlOrNull()
        ?: throw AdException("Unable to get imageUrl from sectionHeaderLogoDto: $sectionHeaderLogoDto")

    fun mapLink(sectionHeaderLogoDto: SectionHeaderLogoDto) =
        sectionHeaderLogoDto.link?.let { linkDtoMapper.mapLink(it)?.href?.toLinkTarget() }

    fun mapLogo(sectionHeaderLogoDto: SectionHeaderLogoDto): SectionHeaderModel.Logo? {
        return try {
            SectionHeaderModel.Logo(imageUrl = mapImageUrl(sectionHeaderLogoDto), link = mapLink(sectionHeaderLogoDto))
        } catch (exception: AdException) {
            Logger.logException(exception)
            null
        }
    }
}
