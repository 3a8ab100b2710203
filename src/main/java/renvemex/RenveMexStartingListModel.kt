/*
 * Widget model keyed by a match ID; equality and hashing cover block, subscription flag and match
 * ID, so equal models always get equal hashes.
 */
package renvemex

import app.content.Module
import app.widget4.WidgetModel

data class RenveMexStartingListModel(
    override val block: Module?,
    override val isSubscriptionRequired: Boolean?,
    val matchId: String,
) : WidgetModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenveMexStartingListModel) return false
        if (block != other.block) return false
        if (isSubscriptionRequired != other.isSubscriptionRequired) return false
        if (matchId != other.matchId) return false

        return true
    }

    override fun hashCode(): Int {
        // With block and flag both null, the first two steps yield 0, so the hash equals matchId's
        // hash.
        var result = block?.hashCode() ?: 0
        result = 31 * result + (isSubscriptionRequired?.hashCode() ?: 0)
        result = 31 * result + matchId.hashCode()
        return result
    }
}
