package author

import app.enums.parser.SocialNetworkParser
import app.parser.WidgetDtoMapper.ForcedValues
import author.model2.AuthorHeadLineModel
import author.model2.AuthorSocialMediaModel
import image.mapper.ImageDtoMapper
import logging.Logger

/**
 * Maps the head of an author's page: name, role, bio, picture and social media links. Without a
 * name there is no widget; social media links of an unknown network or without an address are left out.
 */
class AuthorHeadLineMapper(private val imageDtoMapper: ImageDtoMapper) {

    private val socialNetworkParser = SocialNetworkParser()

    fun mapAuthorHeadLine(forcedValues: ForcedValues?, authorHeadLineDto: AuthorHeadLineDto): AuthorHeadLineModel? {
        val name = authorHeadLineDto.name?.takeIf { it.isNotBlank() } ?: run {
            Logger.logWarning("Unable to map the author head line because the name is missing: $authorHeadLineDto")
            return null
        }
        return AuthorHeadLineModel(
            authorSocialMediaModels = authorHeadLineDto.socialMediaDtos.orEmpty().mapNotNull { socialMedia ->
                val src = socialMedia.src?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                socialNetworkParser.parseSocialNetwork(socialMedia.type)?.let { AuthorSocialMediaModel(src, it) }
            },
            bio = authorHeadLineDto.bio,
            block = forcedValues?.module,
            imageModel = authorHeadLineDto.imageDto?.let(imageDtoMapper::toImageModel),
            isSubscriptionRequired = forcedValues?.subscriptionRequired ?: authorHeadLineDto.isSubscriptionRequired,
            name = name,
            role = authorHeadLineDto.role,
        )
    }
}
