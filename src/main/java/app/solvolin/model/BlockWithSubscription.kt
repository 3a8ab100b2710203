package app.solvolin.model

import app.content.Module
import app.widget4.WidgetModel

/**
 * Exposes the block and its subscription flag through the WidgetModel getters; both may be null.
 */
class BlockWithSubscription(
    private val block: Module?,
    private val isSubscriptionRequired: Boolean?,
) : WidgetModel() {
    override fun getMode(): Module? = block
    override fun getSubscriptionRequired(): Boolean? = isSubscriptionRequired
}
