/*
 * Describes a sports statistics widget for one match as a WidgetModel. It compares and hashes by
 * block, subscription flag and matchId, so models with the same content are equal.
 */
package app.model.sport

import app.content.Module
import app.widget4.WidgetModel

class RenveMexStatisticsModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String
) : WidgetModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenveMexStatisticsModel) return false

        if (block != other.block) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (matchId != other.matchId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = block.hashCode()
        // Like block above, the nullable flag hashes to 0 when null, so neither null field throws.
        result = 31 * result + (isSubscriptionRequired.hashCode())
        result = 31 * result + matchId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RenveMexStatisticsModel(block=$block, isSubscriptionRequired=$isSubscriptionRequired, matchId=$matchId)"
    }
}
