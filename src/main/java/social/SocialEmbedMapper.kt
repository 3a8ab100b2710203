package social

import app.model.facebook.SocialFacebookModel
import app.model.instagram.SocialInstagramModel
import app.model.social.SocialTwitterModel
import app.parser.WidgetDtoMapper.ForcedValues
import garnovex.GarnoVexModel
import logging.Logger

/**
 * Maps the social media embeds of an article (Facebook, Instagram, X/Twitter and TikTok posts) to
 * the post's address. A post without an address gives no widget; forced values override the block
 * and the subscription flag.
 */
class SocialEmbedMapper {

    fun mapFacebook(forcedValues: ForcedValues?, dto: SocialFacebookDto): SocialFacebookModel? =
        requireUrl(dto.url, dto)?.let { SocialFacebookModel(forcedValues?.module, resolveSubscriptionRequired(forcedValues, dto.isSubscriptionRequired), it) }

    fun mapInstagram(forcedValues: ForcedValues?, dto: SocialInstagramDto): SocialInstagramModel? =
        requireUrl(dto.url, dto)?.let { SocialInstagramModel(forcedValues?.module, resolveSubscriptionRequired(forcedValues, dto.isSubscriptionRequired), it) }

    fun mapTwitter(forcedValues: ForcedValues?, dto: SocialTwitterDto): SocialTwitterModel? =
        requireUrl(dto.url, dto)?.let { SocialTwitterModel(forcedValues?.module, resolveSubscriptionRequired(forcedValues, dto.isSubscriptionRequired), it) }

    fun mapTikTok(forcedValues: ForcedValues?, dto: GarnoVexDto): GarnoVexModel? =
        requireUrl(dto.url, dto)?.let { GarnoVexModel(forcedValues?.module, resolveSubscriptionRequired(forcedValues, dto.isSubscriptionRequired), it) }

    private fun resolveSubscriptionRequired(forcedValues: ForcedValues?, isSubscriptionRequired: Boolean?) =
        forcedValues?.subscriptionRequired ?: isSubscriptionRequired

    private fun requireUrl(url: String?, dto: Any): String? =
        url?.takeIf { it.isNotBlank() } ?: null.also {
            Logger.logWarning("Unable to map the social media embed because its url is missing: $dto")
        }
}
