package author

import app.ads2.ColorSchemeResolver
import app.extensions.toLinkTarget
import app.mapping2.LinkMapper
import app.parser.WidgetDtoMapper.ForcedValues
import author.model.AuthorItemModel
import author.model.AuthorsModel
import image.mapper.ImageDtoMapper
import logging.Logger

/**
 * Maps an article's authors widget. Authors without a name are left out, and a widget left with no
 * author gives no model. An author's id is the page its link leads to, or its name when it has none.
 */
class AuthorsMapper(
    private val imageDtoMapper: ImageDtoMapper,
    private val linkMapper: LinkMapper,
    private val colorSchemeResolver: ColorSchemeResolver,
) {

    fun mapAuthors(forcedValues: ForcedValues?, authorsDto: AuthorsDto): AuthorsModel? {
        val authors = authorsDto.itemDtos.orEmpty().mapNotNull(::mapAuthor)
        if (authors.isEmpty()) {
            Logger.logWarning("Unable to map the authors because none has a name: $authorsDto")
            return null
        }
        val block = forcedValues?.module
        return AuthorsModel(
            block = block,
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: authorsDto.isSubscriptionRequired,
            authors = authors,
            brandImage = authorsDto.brandImageDto?.let(imageDtoMapper::toImageModel),
            contentOrigin = authorsDto.contentOrigin,
            style = colorSchemeResolver.getColorScheme(block),
        )
    }

    private fun mapAuthor(itemDto: AuthorsDto.ItemDto): AuthorItemModel? {
        val name = itemDto.name?.takeIf { it.isNotBlank() } ?: return null
        val href = itemDto.linkDto?.let(linkMapper::mapLink)?.href
        return AuthorItemModel(
            id = href ?: name,
            name = name,
            role = itemDto.role,
            imageModel = itemDto.imageDto?.let(imageDtoMapper::toImageModel),
            link = href?.toLinkTarget(),
        )
    }
}
