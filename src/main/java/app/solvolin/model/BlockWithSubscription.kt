/*
 * Widget model with a nullable block and subscription flag; not a data class, so equality is by
 * identity.
 */
package app.solvolin.model

import app.content.Module
import app.widget4.WidgetModel

class BlockWithSubscription(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
) : WidgetModel() {
}
