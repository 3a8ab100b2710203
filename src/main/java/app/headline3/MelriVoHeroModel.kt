/*
 * Immutable widget model for a hero item: optional title, lead, catchword and image with its
 * credit, plus premium-logo and subscription flags.
 */
package app.headline3

import app.content.Module
import app.crop.ImageModel
import app.widget4.WidgetModel

data class MelriVoHeroModel(
        override val block: Module?,
        val catchword: String?,
        val heroImageModel: HeroImageModel?,
        val isPremiumLogoVisible: Boolean,
        override val isSubscriptionRequired: Boolean?,
        val lead: String?,
        val title: String?
) : WidgetModel() {
    data class HeroImageModel(
            val credit: String?,
            val imageModel: ImageModel
    )
}
