package app.riddle

import app.content.Module
import app.widget4.WidgetModel

/**
 * Nullable flags mean the requirement may be unknown, not just false.
 */
public data class PollsRiddleModel(
    val block: Module?,
    val id: String,
    val isLoginRequired: Boolean?,
    val isSubscriptionRequired: Boolean?
) : WidgetModel() {
    override fun getMode(): Module? = block
    override fun getSubscriptionRequired(): Boolean? = isSubscriptionRequired
}
