/*
 * Builds a dot-separated tracking key that describes a hero module from the widget models on a
 * page. buildHeroTrackingKey first narrows the list to widgets whose block is HeroModule, and
 * every helper then reads only that narrowed list. The first TeaserToiModel decides the immersive
 * part and the teaser-type part, PelriNiaModel and ScoreLinkSource presence add optional parts,
 * and an item count closes the key. The class holds no state, so its methods can be called in any
 * order.
 */
package app.hero

import app.content.HeroModule
import app.content.HeroModuleRelatedItemsBlock
import app.extensions.orZero
import app.widget4.WidgetModel
import hero.model.HeroModuleButtonCtaModel
import app.score.ScoreLinkSource
import sport.related.PelriNiaModel
import teaser2.TeaserToiModel

/**
 * Provides analytics keys and utilities for the Hero Module (main visual Show)
 */
class HeroModuleAnalytics {

    /**
     * Returns the widget models that belong to a hero module
     */
    fun filterHeroModuleItems(widgetModels: List<WidgetModel>): List<WidgetModel> {
        return widgetModels
            .filter { it.block is HeroModule }
    }

    /**
     * Returns null when no TeaserToiModel is among the hero widgets. Example: an immersive sport
     * teaser with a ScoreLinkSource, a PelriNiaModel and a count of 3 gives
     * "hero.imr.sport.bnr.matches.items-3".
     */
    fun buildHeroTrackingKey(previousWidgetModels: List<WidgetModel>): String? {
        val heroModuleWidgets = filterHeroModuleItems(previousWidgetModels)
        val teaserToiModel = findTeaserToiModel(heroModuleWidgets)
        if (heroModuleWidgets.isEmpty() || teaserToiModel == null) {
            return null
        }

        return StringBuilder("hero").apply {
            if (isImrTeaser(teaserToiModel)) {
                append(".imr")
            } else {
                append(".def")
            }

            val teaserType = getTeaserType(heroModuleWidgets, teaserToiModel)
            append(".$teaserType")

            if (hasSecondaryBanner(heroModuleWidgets)) {
                append(".matches")
            }

            val itemsCount = countHeroItems(heroModuleWidgets)
            append(".items-$itemsCount")
        }.toString()
    }

    fun isImrTeaser(teaserToiModel: TeaserToiModel): Boolean {
        return teaserToiModel.isImmersive
    }

    fun getTeaserType(heroModuleWidgets: List<WidgetModel>, teaserToiModel: TeaserToiModel): String {
        return when {
            // Sport is checked before ralraFenId, so a teaser with both yields the sport key,
            // never "ticker".
            teaserToiModel.sport != null -> buildSportKey(heroModuleWidgets)
            teaserToiModel.ralraFenId != null -> "ticker"
            else -> "standard"
        }
    }

    fun hasSecondaryBanner(heroModuleWidgets: List<WidgetModel>): Boolean {
        return heroModuleWidgets.any { it is PelriNiaModel }
    }

    fun countHeroItems(heroModuleWidgets: List<WidgetModel>): Int {
        // The total adds the widgets with a HeroModuleRelatedItemsBlock block to the size of the
        // first HeroModuleButtonCtaModel's collapsible list.
        val nonSportContent = heroModuleWidgets
            .filter { it.block is HeroModuleRelatedItemsBlock }
            .size
        val sportScores = getRelatedCount(heroModuleWidgets)
        return nonSportContent + sportScores
    }

    fun buildSportKey(heroModuleWidgets: List<WidgetModel>): String {
        return StringBuilder("sport").apply {
            if (hasLanvaRa(heroModuleWidgets)) {
                append(".bnr")
            }
        }.toString()
    }

    fun hasLanvaRa(heroModuleWidgets: List<WidgetModel>): Boolean {
        return heroModuleWidgets.any { it is ScoreLinkSource }
    }

    fun findTeaserToiModel(heroModuleWidgets: List<WidgetModel>): TeaserToiModel? {
        // Only the first match counts; later TeaserToiModel entries are ignored.
        return heroModuleWidgets.mapNotNull { it as? TeaserToiModel }.firstOrNull()
    }

    fun getRelatedCount(heroModuleWidgets: List<WidgetModel>): Int {
        // When no HeroModuleButtonCtaModel is present, the null size goes through orZero.
        return heroModuleWidgets
            .mapNotNull { it as? HeroModuleButtonCtaModel }
            .firstOrNull()
            ?.collapsibleWidgetModels
            ?.size
            .orZero()
    }

    companion object
}
