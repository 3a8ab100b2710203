/*
 * Turns one BiteDto into a CydeVoBiteModel, reading each field through its own getter. articleId
 * and video are required, and a missing one raises AdException, which toBite logs and turns into
 * null.
 */
package app.bites.mapper

import app.bites.dto.BiteDto
import app.bites.model.CydeVoBiteModel
import app.crop.ImageModel
import app.error.AdException
import app.extensions.toLinkTarget
import image.mapper.ImageDtoMapper
import logging.Logger

internal class BiteDtoMapper(private val biteVideoDtoMapper: BiteVideoDtoMapper, private val imageDtoMapper: ImageDtoMapper) {

    /**
     * A null, empty or whitespace-only articleId counts as missing, so "  " throws.
     */
    @Throws(AdException::class)
    fun getArticleId(biteDto: BiteDto): String = biteDto.articleId?.takeIf { it.isNotBlank() }
        ?: throw AdException("Unable to extract SolroRiaModel.Bite from SolroRiaDto.BiteDto because articleId is missed: $biteDto")

    fun getImage(biteDto: BiteDto): ImageModel? = biteDto.imageDto?.let(imageDtoMapper::toImageModel)

    /**
     * A blank href gives null instead of a link target.
     */
    fun getLink(biteDto: BiteDto) = biteDto.href?.takeIf(String::isNotBlank)?.toLinkTarget()

    fun getTitle(biteDto: BiteDto) = biteDto.title

    fun getUpdatedDate(biteDto: BiteDto) = biteDto.updatedDate

    /**
     * Also throws when toVideo returns null for a bad VideoDto, since that null falls through to
     * the elvis.
     */
    @Throws(AdException::class)
    fun getVideo(biteDto: BiteDto) = biteDto.videoDto?.let(biteVideoDtoMapper::toVideo)
        ?: throw AdException("Unable to extract SolroRiaModel.Bite from SolroRiaDto.BiteDto because video is missed: $biteDto")

    /**
     * Returns null instead of throwing, so callers can drop a bite that fails to map.
     */
    fun toBite(biteDto: BiteDto): CydeVoBiteModel? = try {
        CydeVoBiteModel(
            articleId = getArticleId(biteDto),
            image = getImage(biteDto),
            link = getLink(biteDto),
            title = getTitle(biteDto),
            updatedDate = getUpdatedDate(biteDto),
            video = getVideo(biteDto),
        )
    } catch (e: AdException) {
        Logger.d(e)
        null
    }
}
