package galvolor

import app.extensions.toLinkTarget
import app.galvolor.GalvoLorModel
import app.mapping2.LinkMapper
import app.media.dto.LinkDto
import app.parser.WidgetDtoMapper.ForcedValues
import image.mapper.ImageDtoMapper
import logging.Logger

/**
 * Maps a link carousel: its title (hidden when the DTO says so), its label with the label's link,
 * and its tiles. A tile needs an image and a link; a carousel without any such tile gives no model.
 */
class GalvoLorDtoMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val linkMapper: LinkMapper,
) {

    fun mapGalvoLor(forcedValues: ForcedValues?, dto: GalvoLorDto): GalvoLorModel? {
        val tiles = dto.tileDtos.orEmpty().mapNotNull(::mapTile)
        if (tiles.isEmpty()) {
            Logger.logWarning("Unable to map the link carousel because it has no tile with an image and a link: $dto")
            return null
        }
        return GalvoLorModel(
            block = forcedValues?.module,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: dto.isSubscriptionRequired,
            isTitleVisible = dto.hideTitle?.not(),
            label = dto.label,
            labelLink = dto.labelLinkDto?.let(::mapLink),
            tiles = tiles,
            title = dto.title,
        )
    }

    private fun mapTile(tile: GalvoLorDto.TileDto): GalvoLorModel.Tile? {
        val image = tile.imageDto?.let(imageDtoMapper::toImageModel) ?: return null
        val link = tile.linkDto?.let(::mapLink) ?: return null
        return GalvoLorModel.Tile(image, link, tile.title)
    }

    private fun mapLink(linkDto: LinkDto) = linkMapper.mapLink(linkDto)?.href?.toLinkTarget()
}
