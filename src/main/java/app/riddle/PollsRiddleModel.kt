package app.riddle

import content.Block
import app.widget4.WidgetModel

/**
 * Nullable flags mean the requirement may be unknown, not just false.
 */
public data class PollsRiddleModel(
    override val block: Block?,
    val id: String,
    val isLoginRequired: Boolean?,
    override val isSubscriptionRequired: Boolean?
) : WidgetModel()
