package hero.model

import app.content.Module
import app.widget4.WidgetModel

/**
 * Exposes the constructor's block and subscription flag through the WidgetModel overrides; either
 * may be null.
 */
data class HeroModuleButtonCtaModel(
    private val block: Module?,
    val collapsibleWidgetModels: List<WidgetModel>,
    private val isSubscriptionRequired: Boolean?,
) : WidgetModel() {

    override val mode: Module?
        get() = block

    override val subscriptionRequired: Boolean?
        get() = isSubscriptionRequired
}
