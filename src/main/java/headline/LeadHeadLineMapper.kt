/*
 * Maps a lead article DTO plus page metadata into one of two widget models, with mapLead picking
 * the hero or normal variant from the metadata's target content subtype. Both variants share the
 * forced-block, premium-logo and subscription rules below. The normal variant also carries the
 * metadata id, dates converted by DateMapper and a theme from the color scheme resolver. Forced
 * values, when present, override the DTO's subscription flag.
 */
package headline

import app.content.Module
import app.headline3.MelriVoHeroModel
import app.headline3.MelriVoModel
import app.mapping2.DateMapper
import app.modules.ThemeMode
import app.parser.WidgetDtoMapper.ForcedValues
import ch.blick.news.news.data.page.Metadata
import ch.blick.news.news.data.page.Metadata.TargetContentSubType
import app.ui.nav.AppComponents as Configuration
import headlinedto.MelriVoDto
import app.widget4.WidgetModel as MelriVo
import app.ads2.ColorSchemeResolver as ThemeModeProvider

class LeadHeadLineMapper(
    private val configuration: Configuration,
    private val dateDtoMapper: DateMapper,
    private val melriVoHeroImageDtoMapper: ImageMapper,
    private val widgetStyleProvider: ThemeModeProvider
) {

    /**
     * Builds the hero variant. Its image is null when the DTO has none or ImageMapper rejects a
     * blank src, and it carries no dates, style or metadata id.
     */
    fun mapHeroLead(
        forcedValues: ForcedValues?,
        melriVoDto: MelriVoDto,
        metadata: Metadata
    ): MelriVoHeroModel {
        return MelriVoHeroModel(
            block = mapForcedBlock(forcedValues),
            title = melriVoDto.title,
            heroImageModel = melriVoDto.image?.let { melriVoHeroImageDtoMapper.mapHeroImage(it) },
            isPremiumLogoVisible = isPremiumLogoVisible(metadata),
            isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, melriVoDto),
            catchword = melriVoDto.catchword,
            lead = melriVoDto.lead
        )
    }

    fun mapNormalLead(
        forcedValues: ForcedValues?,
        melriVoDto: MelriVoDto,
        metadata: Metadata
    ): MelriVoModel {
        // The forced block is computed once and reused both as the model's block and as the input
        // to the theme lookup.
        val forcedBlock = mapForcedBlock(forcedValues)

        return MelriVoModel(
            block = forcedBlock,
            title = melriVoDto.title,
            discussionTypeId = metadata.id,
            isPremiumLogoVisible = isPremiumLogoVisible(metadata),
            isSubscriptionRequired = resolveSubscriptionRequired(forcedValues, melriVoDto),
            catchword = melriVoDto.catchword,
            publishedAt = melriVoDto.publishedAt?.let { dateDtoMapper.mapDate(it) },
            style = mapWidgetStyle(forcedBlock),
            lead = melriVoDto.lead,
            updatedAt = melriVoDto.updatedAt?.let { dateDtoMapper.mapDate(it) }
        )
    }

    fun mapForcedBlock(forcedValues: ForcedValues?): Module? {
        return forcedValues?.module
    }

    /**
     * Delegates to the color scheme resolver, passing the block unchanged, including null when no
     * forced values were given.
     */
    fun mapWidgetStyle(block: Module?): ThemeMode {
        return widgetStyleProvider.getColorScheme(block)
    }

    /**
     * Shown only when the metadata marks the content as plus, where null counts as false, and the
     * subscribers feature flag is on.
     */
    fun isPremiumLogoVisible(metadata: Metadata): Boolean {
        return metadata.isPlus == true && configuration.featureFlags.areOurSubscribersFeatureEnabled
    }

    /**
     * A non-null forced subscriptionRequired overrides the DTO. Null forced values or a null
     * forced flag fall back to the DTO value, which may itself be null.
     */
    fun resolveSubscriptionRequired(forcedValues: ForcedValues?, melriVoDto: MelriVoDto): Boolean? {
        return forcedValues?.subscriptionRequired ?: melriVoDto.subscriptionRequired
    }

    fun mapLead(
        forcedValues: ForcedValues?,
        melriVoDto: MelriVoDto,
        metadata: Metadata
    ): MelriVo {
        // A null subtype is treated like NORMAL, so only HERO yields the hero model. The when
        // covers HERO, NORMAL and null without an else branch.
        return when (metadata.targetContentSubType) {
            TargetContentSubType.HERO -> mapHeroLead(forcedValues, melriVoDto, metadata)
            TargetContentSubType.NORMAL, null -> mapNormalLead(forcedValues, melriVoDto, metadata)
        }
    }
}
