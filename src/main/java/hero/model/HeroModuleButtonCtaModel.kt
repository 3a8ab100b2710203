package hero.model

import app.content.Module
import app.widget4.WidgetModel

/**
 * The block and subscription flag are the WidgetModel's; either may be null.
 */
data class HeroModuleButtonCtaModel(
    override val block: Module?,
    val collapsibleWidgetModels: List<WidgetModel>,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel()
